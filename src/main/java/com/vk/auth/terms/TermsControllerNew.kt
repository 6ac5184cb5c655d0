/*
 * Builds the legal-notes text once, in the constructor, from the button label and the two link
 * titles, then makes each title a clickable span that hands a country-specific URL to the
 * presenter. onDestroyView is to be called when the host view goes away.
 */
package com.vk.auth.terms

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge

/** Opens a link of the legal notes. */
interface TermsPresenter {
    fun onTermsLinkClick(link: String)
}

/**
 * Shows under a screen's button the legal notes: pressing [buttonText] accepts the terms and the
 * privacy policy, both links the presenter opens.
 */
class TermsControllerNew(private val presenter: TermsPresenter, private val view: TextView, buttonText: String) {
    init {
        val model = AuthLibBridge.signUpModel
        // The first locale's country picks which terms and privacy URLs the sign-up model returns.
        val country = view.resources.configuration.locales[0].country
        val terms = view.context.getString(R.string.vk_auth_terms)
        val privacy = view.context.getString(R.string.vk_auth_privacy)
        val text = SpannableStringBuilder(view.context.getString(R.string.vk_auth_legal_notes, buttonText, terms, privacy))
        link(text, terms, model.getTermsLink(country))
        link(text, privacy, model.getPrivacyLink(country))
        view.text = text
        // Without this movement method the TextView ignores taps on the ClickableSpans.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(text: SpannableStringBuilder, part: String, url: String) {
        // Only the first occurrence of the title in the composed text gets the span.
        val start = text.indexOf(part)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = presenter.onTermsLinkClick(url)
        }, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Clearing the text drops the spans, whose click handlers hold the presenter.
     */
    fun onDestroyView() {
        view.movementMethod = null
        view.text = null
    }
}
