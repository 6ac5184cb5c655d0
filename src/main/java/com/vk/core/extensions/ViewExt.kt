package com.vk.core.extensions

import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * Sets the gravity of a view laid out in a FrameLayout or a LinearLayout.
 */
fun View.setLayoutGravity(gravity: Int) {
    when (val params = layoutParams) {
        is FrameLayout.LayoutParams -> params.gravity = gravity
        is LinearLayout.LayoutParams -> params.gravity = gravity
        else -> return
    }
    requestLayout()
}

/**
 * Runs the action once, before the next draw (after layout).
 */
fun View.runOnPreDraw(action: () -> Unit) {
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

/**
 * Runs the action when the back key is released while this view has focus.
 */
fun View.doOnKeyBack(consume: Boolean, action: () -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
        if (event.action == KeyEvent.ACTION_UP) action()
        consume
    }
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Runs [action] on click, ignoring further clicks for [CLICK_LOCK_MS] so a double tap acts once.
 */
fun View.setOnClickListenerWithLock(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < CLICK_LOCK_MS && lastClick != 0L) return@setOnClickListener
        lastClick = now
        action()
    }
}

private const val CLICK_LOCK_MS = 400L
