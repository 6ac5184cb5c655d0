package com.vk.core.tips

import android.animation.TimeInterpolator
import android.view.View

/**
 * What the appear animation of a tip runs from and to; reverse() gives the disappear animation.
 */
data class AnimationProperties(
    val scaleFrom: Float,
    val scaleTo: Float,
    val bgAlphaFrom: Int,
    val bgAlphaTo: Int,
    val bubbleAlphaFrom: Float,
    val bubbleAlphaTo: Float,
    val animationDuration: Long,
    val bubbleStartVisibility: Int,
    val bubbleAlphaStartDelay: Long,
    val bubbleAlphaAnimationDuration: Long,
    val interpolator: TimeInterpolator,
) {
    /**
     * From the shown state back to the hidden one: the bubble's content starts visible and fades at
     * once.
     */
    fun reverse() = copy(
        scaleFrom = scaleTo,
        scaleTo = scaleFrom,
        bgAlphaFrom = bgAlphaTo,
        bgAlphaTo = bgAlphaFrom,
        bubbleAlphaFrom = bubbleAlphaTo,
        bubbleAlphaTo = bubbleAlphaFrom,
        bubbleStartVisibility = View.VISIBLE,
        bubbleAlphaStartDelay = 0L,
    )
}
