package com.vk.core.tips

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

// The pieces TipTextWindow wires its tip with. Each dismissing one hands a DISMISS_* reason on.

internal class ScaleUpdateListener(
    private val windowBackground: WindowBackground,
    private val anchor: TipAnchorView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        windowBackground.scale = scale
        anchor.setTipScale(scale)
    }
}

internal class BgAlphaUpdateListener(private val windowBackground: WindowBackground) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        windowBackground.alpha = animation.animatedValue as Int
    }
}

internal class BubbleAlphaUpdateListener(private val bubble: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        bubble.alpha = animation.animatedValue as Float
    }
}

/**
 * Fades the bubble's content, showing the children that started hidden.
 */
internal class BubbleAlphaFadeListener(
    private val properties: AnimationProperties,
    private val bubble: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val vg = bubble as? ViewGroup ?: return
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            if (child.visibility == properties.bubbleStartVisibility) child.visibility = View.VISIBLE
            child.alpha = animation.animatedValue as Float
        }
    }
}

/**
 * Ends the appear or disappear set: leaves each animator at its last value and calls onEnd.
 */
internal class AnimationSetListener(
    private val anchorAnimator: ValueAnimator,
    private val bgAnimator: ValueAnimator,
    private val bubbleAnimator: ValueAnimator,
    private val properties: AnimationProperties,
    private val onEnd: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        listOf(anchorAnimator, bgAnimator, bubbleAnimator).forEach { it.removeAllUpdateListeners() }
        onEnd()
    }
}

/**
 * Set up before the first draw: a tap on the anchor rect dismisses with TARGET_CLICK (if the
 * target may be used), any other tap outside the bubble with OUT_CLICK (if dismissOnOut).
 */
internal class ClickListenersPreDraw(
    private val target: View,
    private val anchorRect: RectF,
    private val canInteractTarget: Boolean,
    private val dismissOnOut: Boolean,
    private val dismissByAny: (Int) -> Unit
) : () -> Unit {
    @SuppressLint("ClickableViewAccessibility")
    override fun invoke() {
        target.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (anchorRect.contains(event.rawX, event.rawY)) {
                    if (canInteractTarget) dismissByAny(TipTextWindow.DISMISS_REASON_TARGET_CLICK)
                } else if (dismissOnOut) {
                    dismissByAny(TipTextWindow.DISMISS_REASON_OUT_CLICK)
                }
            }
            true
        }
    }
}

internal class DismissAnimationEnd(private val reason: Int, private val remove: (Int) -> Unit) : () -> Unit {
    override fun invoke() = remove(reason)
}

internal class DismissKeyListener(private val dismiss: (Int) -> Unit) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dismiss(TipTextWindow.DISMISS_REASON_BACK_CLICK)
        return true
    }
}

internal class DoOnKeyBackListener(private val dismiss: (Int) -> Unit) : () -> Unit {
    override fun invoke() = dismiss(TipTextWindow.DISMISS_REASON_BACK_CLICK)
}

internal class BubbleClickListener(
    private val dismiss: (Int) -> Unit,
    private val bubbleClickListener: View.OnClickListener?
) : View.OnClickListener {
    override fun onClick(v: View) {
        bubbleClickListener?.onClick(v)
        dismiss(TipTextWindow.DISMISS_REASON_BUBBLE_CLICK)
    }
}

/**
 * Keeps the tip clear of the system bars.
 */
internal class ApplyWindowInsetsListener(private val view: View) : View.OnApplyWindowInsetsListener {
    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view.setPadding(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        return insets
    }
}

/**
 * The handle showAsView returns: dismiss(true) fades the tip out, dismiss(false) removes it at once.
 */
internal class ShowAsViewTooltip(
    private val startFadeOut: (Int) -> Unit,
    private val removeView: (Int) -> Unit
) : TipTextWindow.Tooltip {
    override fun dismiss(animate: Boolean) {
        if (animate) startFadeOut(TipTextWindow.DISMISS_REASON_USER) else removeView(TipTextWindow.DISMISS_REASON_USER)
    }
}

/**
 * A point at the middle of the screen's bottom edge, to anchor tips that point down at it.
 */
internal object BottomReactInitializer : () -> RectF {
    override fun invoke(): RectF {
        val metrics = Resources.getSystem().displayMetrics
        val x = metrics.widthPixels / 2f
        val y = metrics.heightPixels.toFloat()
        return RectF(x, y, x, y)
    }
}
