package com.vk.superapp.ext

import android.view.ViewGroup
import android.webkit.WebView

/** Takes the web view off its screen so that another screen can show it again, page kept. */
fun WebView.recycle() {
    (parent as? ViewGroup)?.removeView(this)
    onPause()
}
