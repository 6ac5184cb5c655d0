/*
 * Shows the page at the URL from its arguments in a bare WebView. Build the arguments with
 * createArgs, since url throws when the key is missing.
 */
package com.vk.superapp.browser.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** A web page of the SDK (support, restore, passport) in a WebView. */
open class VkBrowserFragment : Fragment() {

    val url: String get() = requireArguments().getString(KEY_URL)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebView(requireContext()).apply {
            // A plain WebViewClient keeps the links the page follows inside this WebView.
            webViewClient = WebViewClient()
            loadUrl(url)
        }

    companion object {
        private const val KEY_URL = "url"

        fun createArgs(url: String) = Bundle().apply { putString(KEY_URL, url) }
    }
}
