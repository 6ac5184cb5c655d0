package com.vk.core.extensions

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

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

private const val CLICK_LOCK_MS = 400L

/**
 * A click listener that ignores clicks coming within 400 ms of the last one it let through.
 */
fun View.setOnClickListenerWithLock(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= CLICK_LOCK_MS) {
            lastClick = now
            action(view)
        }
    }
}

fun <T : View> androidx.recyclerview.widget.RecyclerView.ViewHolder.view(@androidx.annotation.IdRes id: Int): T =
    itemView.findViewById(id)
