/*
 * Lays out a single tip child next to an anchor rectangle, on the side chosen by gravity: LEFT,
 * RIGHT, TOP, or below the anchor for any other value. setAnchor must run before the first
 * measure, layout or setTipScale, because anchorRect and sectionBackground are lateinit. onMeasure
 * sizes the first child to the space between the anchor and the view edge and shifts
 * sectionBackground horizontally when a top or bottom tip is pushed back inside. onLayout places
 * the child and sets the vertical shift of sectionBackground for side tips. setTipScale scales the
 * placed child toward the anchor for animation.
 */
package com.vk.core.tips

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.vk.core.drawable.SectionBackground
import com.vk.core.util.Screen
import kotlin.math.max
import kotlin.math.roundToInt

class TipAnchorView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var maxPercent = 0f

    /**
     * These large values act as no limit. setAnchor never changes maxHeight, and it is read only
     * for LEFT and RIGHT tips.
     */
    private var maxWidth = 1000000
    private var maxHeight = 1000000

    private var fullWidth = false
    private var gravity: Int = Gravity.BOTTOM
    private lateinit var sectionBackground: SectionBackground

    private lateinit var anchorRect: RectF

    fun setAnchor(
        rect: RectF,
        gravity: Int,
        sectionBackground: SectionBackground,
        maxPercent: Float,
        maxWidth: Int,
        fullWidth: Boolean
    ) {
        this.anchorRect = rect
        this.gravity = gravity
        this.sectionBackground = sectionBackground
        this.maxPercent = maxPercent
        this.maxWidth = maxWidth
        this.fullWidth = fullWidth
    }

    /**
     * Receives a reason code and its result is ignored; onMeasure passes 6 when a side anchor lies
     * partly outside this view.
     */
    private var dismissListener: ((reason: Int) -> Any)? = null

    fun setDismissListener(listener: ((reason: Int) -> Any)?) {
        dismissListener = listener
    }

    @SuppressLint("RtlHardcoded")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Horizontal room is the space left of the anchor for LEFT and right of it for RIGHT;
        // otherwise it is a share of the width. For example, width 1080, maxPercent 0.8 and
        // maxWidth 700 give min(864, 700) = 700.
        val maxWidth = when (gravity) {
            Gravity.LEFT -> anchorRect.left.roundToInt().coerceAtMost(this.maxWidth)
            Gravity.RIGHT -> (width - anchorRect.right.roundToInt()).coerceAtMost(this.maxWidth)
            else -> (width * maxPercent).toInt().coerceAtMost(this.maxWidth)
        }

        // For TOP the room is the space above the anchor, and for other non-side gravities the
        // space below it; neither of these is capped by maxHeight.
        val maxHeight = when (gravity) {
            Gravity.LEFT, Gravity.RIGHT -> (height * maxPercent).toInt().coerceAtMost(this.maxHeight)
            Gravity.TOP -> anchorRect.top.roundToInt()
            else -> height - anchorRect.bottom.roundToInt()
        }
        val child = getChildAt(0)

        if (child != null) {
            // Padding is subtracted only on the axis where the tip is not tied to the anchor, and
            // fullWidth forces an exact width only for top and bottom tips.
            val widthSpec = if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            } else {
                MeasureSpec.makeMeasureSpec(
                    maxWidth - paddingLeft - paddingRight,
                    if (fullWidth) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST
                )
            }
            val heightSpec = if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                MeasureSpec.makeMeasureSpec(
                    maxHeight - paddingTop - paddingBottom,
                    MeasureSpec.AT_MOST
                )
            } else {
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            }
            child.measure(widthSpec, heightSpec)
            // This view always takes the full offered size, whatever the child measures.
            setMeasuredDimension(width, height)

            // dx is how far a centered tip must move to stay on screen, and the background gets
            // the opposite shift. For example, measuredWidth 1080, anchor centerX 1000 and child
            // width 400 give dx = 1080 - 1000 - 200 = -120, so sectionBackground.dx becomes 120.
            when (gravity) {
                Gravity.TOP, Gravity.BOTTOM -> {
                    var dx = 0
                    if (anchorRect.centerX().toInt() + child.measuredWidth / 2 > measuredWidth) {
                        dx = measuredWidth - anchorRect.centerX().toInt() - child.measuredWidth / 2
                    } else if (anchorRect.centerX().toInt() - child.measuredWidth / 2 < 0) {
                        dx = -anchorRect.centerX().toInt() + child.measuredWidth / 2
                    }

                    sectionBackground.dx = -dx
                }

                else -> {

                    // Side tips need the whole anchor inside this view; otherwise reason 6 is
                    // reported, and that happens on every measure pass while the anchor stays
                    // outside.
                    val viewOverleapsBounds = anchorRect.bottom > measuredHeight ||
                            anchorRect.right > measuredWidth ||
                            anchorRect.left < 0 ||
                            anchorRect.top < 0

                    if (viewOverleapsBounds) dismissListener?.invoke(6)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child = getChildAt(0)
        if (child != null) {
            val w = child.measuredWidth
            val h = child.measuredHeight
            // LEFT puts the child's right edge at the anchor's left edge, clamped to 0, and RIGHT
            // starts the child at the anchor's right edge. Other tips are centered on the anchor
            // and clamped inside the padding, using the left and right values passed to onLayout.
            val l = when (gravity) {
                Gravity.LEFT -> (anchorRect.left.roundToInt() - w).coerceAtLeast(0)
                Gravity.RIGHT -> anchorRect.right.roundToInt()
                else -> {
                    val adjustedLeft = anchorRect.centerX().toInt() - w / 2
                    when {
                        adjustedLeft + w > right - paddingRight -> {
                            right - w - paddingRight
                        }

                        adjustedLeft < left + paddingLeft -> {
                            left + paddingLeft
                        }

                        else -> {
                            adjustedLeft
                        }
                    }
                }
            }
            val t = when (gravity) {
                Gravity.TOP -> max(anchorRect.top.toInt() - h, 0)
                Gravity.LEFT, Gravity.RIGHT -> {
                    // Side tips are centered vertically on the anchor and then clamped between
                    // this view's own top and bottom, minus padding.
                    var adjustedTop = (anchorRect.centerY() - h / 2f).roundToInt()

                    adjustedTop = when {
                        adjustedTop + h > this.bottom - paddingBottom -> {
                            this.bottom - paddingBottom - h
                        }

                        adjustedTop < this.top + paddingTop -> {
                            this.top + paddingTop
                        }

                        else -> {
                            adjustedTop
                        }
                    }

                    // A vertical overflow past measuredHeight is turned into an opposite shift of
                    // the background, in the same way as dx in onMeasure.
                    val viewCenterY = adjustedTop + h / 2
                    val dy = when {
                        viewCenterY + h / 2 > measuredHeight -> {
                            measuredHeight - viewCenterY - h / 2
                        }

                        viewCenterY - h / 2 < 0 -> {
                            -viewCenterY + h / 2
                        }

                        else -> {
                            0
                        }
                    }

                    sectionBackground.dy = -dy

                    adjustedTop
                }

                else -> {
                    // Bottom tips start directly below the anchor.
                    anchorRect.bottom.toInt()
                }
            }
            child.layout(l, t, l + w, t + h)
        }
    }

    /**
     * Moves the child's center toward the anchor center by the scale factor and scales the child
     * by the same factor. For example, anchor centerY 100, view centerY 300 and scale 0.5 give a
     * target of 200, so translationY is -100; TOP tips get 8dp more.
     */
    fun setTipScale(scale: Float) {
        getChildAt(0)?.let { view ->
            val cx = anchorRect.centerX()
            val cy = anchorRect.centerY()
            val vx = (view.left + view.right) / 2f
            val vy = (view.top + view.bottom) / 2f
            val tcx = cx + (vx - cx) * scale
            var tcy = cy + (vy - cy) * scale

            if (gravity == Gravity.TOP) {
                tcy += Screen.dp(8)
            }

            view.translationX = tcx - vx
            view.translationY = tcy - vy
            view.scaleX = scale
            view.scaleY = scale
            view.invalidate()
        }
    }
}
