/*
 * Turns the server's list of required sign-up fields into one of three name forms and builds the
 * form to match. When the arguments ask for it, a female/male radio group is added to the layout.
 * On continue the typed values are assigned to the full name, or to the first and last names, by
 * type, with the rest left null, and passed to the strategy with the gender. createArgs stores the
 * type by enum name and the gender flag; both are read back from the arguments on each access.
 */
package com.vk.auth.entername

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.vk.auth.base.VkAuthFormFragment
import com.vk.auth.common.R
import com.vk.superapp.api.VkGender
import com.vk.superapp.core.api.models.SignUpField

/** Which name a sign-up asks for. */
enum class RequiredNameType {
    FULL_NAME, FIRST_AND_LAST_NAME, WITHOUT_NAME;

    companion object {
        /**
         * FIRST_LAST_NAME takes precedence when both fields are listed, so [NAME, FIRST_LAST_NAME]
         * gives FIRST_AND_LAST_NAME. A list with neither gives WITHOUT_NAME.
         */
        fun getTypeByRequiredFields(requiredFields: List<SignUpField>) = when {
            SignUpField.FIRST_LAST_NAME in requiredFields -> FIRST_AND_LAST_NAME
            SignUpField.NAME in requiredFields -> FULL_NAME
            else -> WITHOUT_NAME
        }
    }
}

/** Asks the sign-up for the name (full, or first and last) and, when needed, the gender. */
class EnterNameFragment : VkAuthFormFragment() {
    /**
     * valueOf throws if the key is missing or holds a name that is not a constant of the enum.
     */
    private val nameType get() = RequiredNameType.valueOf(requireArguments().getString(KEY_TYPE)!!)
    /**
     * Stays null when gender is not asked; onContinue then reports VkGender.UNDEFINED.
     */
    private var genderGroup: RadioGroup? = null

    override val fieldHints
        get() = when (nameType) {
            RequiredNameType.FULL_NAME -> listOf(R.string.vk_auth_full_name_hint)
            RequiredNameType.FIRST_AND_LAST_NAME -> listOf(R.string.vk_auth_first_name_hint, R.string.vk_auth_last_name_hint)
            // No fields at all: onContinue then passes null for every name.
            RequiredNameType.WITHOUT_NAME -> emptyList()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView.setText(R.string.vk_auth_enter_name_title)
        if (requireArguments().getBoolean(KEY_NEED_GENDER)) {
            // The new group is added by casting the fragment's root view to LinearLayout, which
            // throws if the root is any other view type.
            genderGroup = RadioGroup(requireContext()).apply {
                addView(RadioButton(context).apply { id = R.id.vk_auth_gender_female; setText(R.string.vk_auth_gender_female) })
                addView(RadioButton(context).apply { id = R.id.vk_auth_gender_male; setText(R.string.vk_auth_gender_male) })
            }
            (view as LinearLayout).addView(genderGroup, fields.size + 1)
        }
    }

    override fun onContinue(values: List<String>) {
        // Both an absent group and a group with no checked button fall through to UNDEFINED.
        val gender = when (genderGroup?.checkedRadioButtonId) {
            R.id.vk_auth_gender_female -> VkGender.FEMALE
            R.id.vk_auth_gender_male -> VkGender.MALE
            else -> VkGender.UNDEFINED
        }
        // takeIf returns null for the other types, so get(0) is only called on the values that
        // belong to this type.
        val fullName = values.takeIf { nameType == RequiredNameType.FULL_NAME }?.get(0)
        val firstName = values.takeIf { nameType == RequiredNameType.FIRST_AND_LAST_NAME }?.get(0)
        // In the first-and-last form the second value is the last name.
        val lastName = values.takeIf { nameType == RequiredNameType.FIRST_AND_LAST_NAME }?.get(1)
        strategy.onNameEnteredInternal(fullName, firstName, lastName, gender, null, authDelegate)
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_NEED_GENDER = "need_gender"

        fun createArgs(type: RequiredNameType, needGender: Boolean) = Bundle().apply {
            putString(KEY_TYPE, type.name)
            putBoolean(KEY_NEED_GENDER, needGender)
        }
    }
}
