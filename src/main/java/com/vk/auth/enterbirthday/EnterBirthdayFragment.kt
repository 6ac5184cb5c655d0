/*
 * Collects a birthday in one dotted field and checks it before passing it on. The field can be
 * prefilled from a partly known birthday in the arguments. On continue the text is parsed and
 * range-checked into a SimpleDate with a zero-based month, then handed to the strategy with the
 * auth delegate. createArgs and onViewCreated share one int array in the order day, month, year,
 * where 0 marks an unknown part.
 */
package com.vk.auth.enterbirthday

import android.os.Bundle
import android.view.View
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday

/** A date; [month] counts from 0 as in Calendar. */
data class SimpleDate(val dayOfMonth: Int, val month: Int, val year: Int)

/** Asks the sign-up for the birthday as DD.MM.YYYY, filled with what the user gave before. */
class EnterBirthdayFragment : VkAuthFormFragment() {
    override val fieldHints = listOf(R.string.vk_auth_birthday_hint)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(R.string.vk_auth_enter_birthday_title)
        // Destructuring takes the first three elements, and createArgs always writes exactly
        // three. Parts that are 0 or less show as empty text, so [0, 5, 1990] prefills ".5.1990".
        // With no known birthday the key is absent and the field stays empty.
        requireArguments().getIntArray(KEY_KNOWN)?.let { (day, month, year) ->
            fields[0].setText(listOf(day, month, year).joinToString(".") { if (it > 0) it.toString() else "" })
        }
    }

    override fun onContinue(values: List<String>) {
        // Each dot-separated part becomes an Int, or null if it is not a number: "12.05.1990"
        // gives [12, 5, 1990] and "12.May.1990" gives [12, null, 1990].
        val parts = values[0].split(".").map { it.toIntOrNull() }
        // Only exactly three numeric parts pass. The typed month counts from 1 and is shifted
        // down, so "12.05.1990" becomes SimpleDate(12, 4, 1990). The day must be in 1..31, the
        // shifted month in 0..11 and the year above 1900. Any failure returns early through
        // showError, so the strategy is not called.
        val date = parts.takeIf { it.size == 3 && it.all { part -> part != null } }
            ?.let { (day, month, year) -> SimpleDate(day!!, month!! - 1, year!!) }
            ?.takeIf { it.dayOfMonth in 1..31 && it.month in 0..11 && it.year > 1900 }
            ?: return showError(getString(R.string.vk_auth_birthday_invalid))
        strategy.onBirthdayEnteredInternal(date, authDelegate)
    }

    companion object {
        private const val KEY_KNOWN = "known"

        fun createArgs(known: SignUpIncompleteBirthday?) = Bundle().apply {
            // Missing parts of a known birthday are stored as 0, the same marker onViewCreated
            // treats as unknown.
            known?.let { putIntArray(KEY_KNOWN, intArrayOf(it.day ?: 0, it.month ?: 0, it.year ?: 0)) }
        }
    }
}
