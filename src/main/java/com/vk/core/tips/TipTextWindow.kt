/*
 * Shows a tooltip bubble that points at a screen rectangle, either inside an AlertDialog (show,
 * showAsDialog), as a view added straight to the WindowManager (showAsView), or as a bare view
 * with no window (getAsSimpleView). For the windowed paths, createViewHolder inflates the layout,
 * gets a SectionBackground from createBackground, places the bubble with TipAnchorView.setAnchor
 * and fills the texts through bindTexts. showState moves from STATE_NOT_SHOWN to APPEARING in a
 * pre-draw callback, to SHOWN when the appear animation ends, and finally to DISMISSED. Every show
 * entry point throws once showState has left STATE_NOT_SHOWN. In each windowed mode, dismissal
 * funnels through one lambda that cancels the auto-dismiss runnable, marks the state, calls the
 * listener for the reason and then onDismissListener.
 */
package com.vk.core.tips

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IntDef
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.vk.core.apps.BuildInfo
import com.vk.core.drawable.SectionBackground
import com.vk.core.extensions.doOnKeyBack
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.runOnPreDraw
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setLayoutGravity
import com.vk.core.extensions.setVisible
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.themes.NavigationBarStyle
import com.vk.core.util.OsUtil
import com.vk.core.util.Screen
import com.vk.core.util.UiThreadUtils
import com.vk.log.L
import com.vk.palette.VkThemeHelperBase

/**
 * Holds the look and behaviour settings of one tooltip; bubbleColor is an already resolved color
 * int, while colorTextResId is a color resource id resolved in bindTexts. dimWindow is used two
 * ways: as the window dimAmount in showAsView, and scaled to an alpha target for the animated
 * background (0.4 gives 102).
 */
@Suppress("MemberVisibilityCanBePrivate", "unused", "UNUSED_PARAMETER", "LocalVariableName")
class TipTextWindow @JvmOverloads constructor(
    context: Context,
    private val title: CharSequence?,
    private val description: CharSequence?,
    private val fullscreen: Boolean = false,
    private val onClickListener: View.OnClickListener? = null,
    private val bubbleColor: Int = context.getColorCompat(R.color.vk_tip_background),
    private val colorTextResId: Int = R.color.vk_white,
    private val titleDrawableEnd: Drawable? = null,
    private val maxPercent: Float = 0.72f,
    private val gravity: Int? = null,
    private val anchorMargin: Int = 0,
    private val noPointer: Boolean = false,
    private val navBarStyle: NavigationBarStyle? = null,
    @CutoutMode private val cutoutMode: Int = CUTOUT_MODE_SHORT_EDGES,
    private val canInteractWithOuterView: Boolean = false,
    private val viewBuilder: (() -> View)? = null,
    private val backgroundType: WindowBackground.Type = WindowBackground.TypeNone(),
    private val targetClickListener: View.OnClickListener? = null,
    private val bubbleClickListener: View.OnClickListener? = null,
    private val outClickListener: View.OnClickListener? = null,
    private val onDismissListener: OnDismissListener? = null,
    private val dismissDelayTimeMs: Long? = null,
    private val dimWindow: Float = 0.4f
) {
    /**
     * Views kept per shown tooltip: tipView is the inflated root, bubbleView is the R.id.bg view
     * that carries the SectionBackground and the bubble click listener, and lastView is the
     * outermost View found by walking tipView's parents; lastView is what the target-click
     * listener receives.
     */
    private class ViewHolder(
        val tipView: TipAnchorView,
        val bubbleView: View,
        val lastView: View
    )

    /**
     * Handle returned by showAsDialog and showAsView; the implementation in showAsDialog ignores
     * animate.
     */
    interface Tooltip {
        fun dismiss(animate: Boolean = false)
    }

    /**
     * Можно использовать для получения результата исчезновения
     */
    @IntDef(
        DISMISS_REASON_OUT_CLICK,
        DISMISS_REASON_TARGET_CLICK,
        DISMISS_REASON_BACK_CLICK,
        DISMISS_REASON_BUBBLE_CLICK,
        DISMISS_REASON_USER,
        DISMISS_TIME_EXPIRED,
        DISMISS_OUT_OF_BOUNDS
    )
    /**
     * The values are the DISMISS_* constants of the companion and are what
     * OnDismissListener.onDismiss receives; only OUT_CLICK, TARGET_CLICK and BUBBLE_CLICK also
     * trigger a View.OnClickListener.
     */
    annotation class DismissReason

    @IntDef(
        CUTOUT_MODE_SHORT_EDGES,
        CUTOUT_MODE_DEFAULT,
        CUTOUT_MODE_NEVER
    )
    /**
     * Mapped to the platform cutout mode by toCutoutLayoutMode; any value other than DEFAULT or
     * NEVER ends up as SHORT_EDGES.
     */
    annotation class CutoutMode

    @IntDef(
        STATE_NOT_SHOWN,
        STATE_APPEARING,
        STATE_SHOWN,
        STATE_DISMISSING,
        STATE_DISMISSED
    )
    /**
     * The numeric order of the STATE_* constants matters: safeRemoveView treats every value up to
     * STATE_DISMISSING as "not yet dismissed".
     */
    annotation class ShowState

    /**
     * Readable from outside but only changed here; the show methods use it as a one-shot guard and
     * the dismiss paths use it to ignore repeated or premature calls.
     */
    @ShowState
    var showState: Int = STATE_NOT_SHOWN
        private set

    /**
     * Pending auto-dismiss task, set only when dismissDelayTimeMs is non-null; every dismissal
     * path removes it from the main thread queue so it cannot fire after the tip is gone.
     */
    private var dismissRunnable: Runnable? = null

    @SuppressLint("RtlHardcoded")
    private fun createViewHolder(context: Context, bubbleRect: RectF): ViewHolder {
        // Without a viewBuilder the standard title/description bubble is used; with one, a
        // container layout hosts the custom view instead.
        val layoutRes = if (viewBuilder == null) R.layout.vk_tip_bubble else R.layout.vk_tip_container
        val tipView = LayoutInflater.from(context).inflate(layoutRes, null, false) as TipAnchorView
        // The custom view is created once here and added to fl_custom_tip_container; its
        // layoutParams width later decides whether setAnchor gets fullWidth.
        val customView = if (viewBuilder == null) null else {
            val flTip = tipView.findViewById<ViewGroup>(R.id.fl_custom_tip_container)
            viewBuilder.invoke().also(flTip::addView)
        }

        // bubbleDiff is negative, so top grows and bottom shrinks: if Screen.dp(2f) returns 4, a
        // target from top 100 to bottom 200 becomes 104 to 196 for the anchor, while bubbleRect
        // itself keeps its edges.
        val bubbleDiff = -Screen.dp(2f)
        val adjustedBubbleRect = RectF(
            bubbleRect.left,
            bubbleRect.top - bubbleDiff,
            bubbleRect.right,
            bubbleRect.bottom + bubbleDiff
        )

        val vAnchor = tipView.findViewById<TipAnchorView>(R.id.anchor)
        var bubbleView: View = tipView.findViewById(R.id.bg)

        // Null when no gravity was given; relative START/END values are resolved to LEFT/RIGHT
        // using the current layout direction, so the equality checks below only need the absolute
        // values.
        val direction = gravity?.let { absGravity ->
            GravityCompat.getAbsoluteGravity(absGravity, context.resources.configuration.layoutDirection)
        }
        val maxWidth: Int

        // Bubble to the left or right of the target: width is capped at 230dp and both rects are
        // widened horizontally by anchorMargin; for example a margin of 10 turns left 100, right
        // 200 into 90 and 210.
        if (direction == Gravity.LEFT || direction == Gravity.RIGHT) {
            maxWidth = Screen.dp(230f)
            val margin = anchorMargin.toFloat()
            bubbleRect.left -= margin
            bubbleRect.right += margin
            adjustedBubbleRect.left -= margin
            adjustedBubbleRect.right += margin
            // The side that faces the target, where the tail is drawn, gets 20dp of padding and
            // the other side 12dp; with RIGHT the left padding is 20dp.
            val paddingLeftStart = if (direction == Gravity.RIGHT) {
                Screen.dp(20f)
            } else {
                Screen.dp(12f)
            }
            val paddingRightEnd = if (direction == Gravity.LEFT) {
                Screen.dp(20f)
            } else {
                Screen.dp(12f)
            }

            // Allows children of the anchor to draw outside its bounds.
            vAnchor.clipChildren = false
            // Only the standard bubble layout may have text_container, so the lookup is nullable
            // and the padding step is skipped when it is absent.
            val tvContainer = tipView.findViewById<View?>(R.id.text_container)
            if (tvContainer != null) {
                tvContainer.setPadding(
                    paddingLeftStart,
                    Screen.dp(8.5f),
                    paddingRightEnd,
                    Screen.dp(8.5f)
                );
                tvContainer.setLayoutGravity(Gravity.CENTER_VERTICAL)
            }
        } else {
            // Bubble above or below the target, or no gravity: the width cap is 480dp.
            maxWidth = Screen.dp(480f)
        }

        val bgDrawable = createBackground(context, bubbleRect, direction)
        bubbleView.background = bgDrawable
        // Padding is reset to zero after the background is set, since assigning a drawable
        // background can apply the drawable's own padding.
        bubbleView.setPadding(0, 0, 0, 0)

        // Converts the side the tail points from into the side of the target the bubble sits on: a
        // tail on the LEFT means the bubble is to the RIGHT of the target, and a TOP tail falls
        // through to BOTTOM.
        val absoluteGravity = when (bgDrawable.arrowAbsoluteGravity) {
            Gravity.RIGHT -> Gravity.LEFT
            Gravity.LEFT -> Gravity.RIGHT
            Gravity.BOTTOM -> Gravity.TOP
            else -> Gravity.BOTTOM
        }

        // fullWidth is true only when a custom view exists and asked for MATCH_PARENT width; with
        // no custom view the null width never equals MATCH_PARENT.
        vAnchor.setAnchor(
            rect = adjustedBubbleRect,
            gravity = absoluteGravity,
            sectionBackground = bgDrawable,
            maxPercent = maxPercent,
            maxWidth = maxWidth,
            fullWidth = customView?.layoutParams?.width == ViewGroup.LayoutParams.MATCH_PARENT
        )

        bindTexts(tipView)

        // Walks up the parents, making each transparent and remembering the topmost one in
        // lastView; with a root inflated without a parent the loop body does not run and lastView
        // is tipView itself.
        var parent = tipView.parent
        var lastView: View = tipView
        while (parent is View) {
            lastView = parent
            parent.setBackgroundColor(0x00000000)

            parent = parent.parent
        }
        return ViewHolder(tipView, bubbleView, lastView)
    }

    @SuppressLint("RtlHardcoded")
    private fun createBackground(
        context: Context,
        bubbleRect: RectF,
        gravity: Int?
    ): SectionBackground {
        val dm = context.resources.displayMetrics
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        // Compact tails are used when the target's right edge lies past the screen width; on a
        // 1080px-wide screen a rect ending at 1100 selects them.
        val compactTopArrow = bubbleRect.right > screenWidth
        val drawableLeft = R.drawable.vk_bg_tip_tail_left
        // noPointer only swaps the top and bottom tails for the tail-less image; the left and
        // right tails are unaffected by it.
        val drawableTop = when {
            noPointer -> R.drawable.vk_bg_tip_no_tail_center
            compactTopArrow -> R.drawable.vk_bg_tip_tail_top_center_compact
            else -> R.drawable.vk_bg_tip_tail_top_center
        }
        val drawableRight = when {
            compactTopArrow -> R.drawable.vk_bg_tip_tail_right_compact
            else -> R.drawable.vk_bg_tip_tail_right
        }
        val drawableBottom = if (noPointer) R.drawable.vk_bg_tip_no_tail_center
        else R.drawable.vk_bg_tip_tail_bottom_center

        val bnd = SectionBackground(
            ctx = context,
            drawableLeft = drawableLeft,
            drawableTop = drawableTop,
            drawableBottom = drawableBottom,
            drawableRight = drawableRight,

            drawableLtCorner = R.drawable.vk_bg_tip_tail_left_center,
            drawableTlCorner = R.drawable.vk_bg_tip_no_tail_top,
            drawableBlCorner = R.drawable.vk_bg_tip_no_tail_bottom,
            drawableLbCorner = R.drawable.vk_bg_tip_tail_right_center,
        )
        // MULTIPLY tints the drawables' pixels by bubbleColor, so the bubble takes that color
        // while transparent areas stay transparent.
        bnd.setColorFilter(bubbleColor, PorterDuff.Mode.MULTIPLY)
        // The first and third offsets swap between RIGHT and LEFT (32/40 versus 40/32) while the
        // second and fourth stay 28 and 36; any other gravity keeps SectionBackground's own
        // offsets.
        if (gravity == Gravity.RIGHT) {
            bnd.setOffset(
                Screen.dp(32),
                Screen.dp(28),
                Screen.dp(40),
                Screen.dp(36)
            );
        } else if (gravity == Gravity.LEFT) {
            bnd.setOffset(
                Screen.dp(40),
                Screen.dp(28),
                Screen.dp(32),
                Screen.dp(36)
            );
        }

        // Room below the rect runs to the bottom of the screen, room above it to the bottom of the
        // status bar.
        val bottomSpace = screenHeight - bubbleRect.bottom
        val topSpace = bubbleRect.top - Screen.getStatusBarHeight(context)

        // An explicit gravity wins; otherwise the side with more room is chosen and a tie goes to
        // BOTTOM. With screenHeight 2000, a 50px status bar and a rect from 300 to 400,
        // bottomSpace 1600 beats topSpace 250, so BOTTOM.
        val direction = gravity ?: if (topSpace > bottomSpace) Gravity.TOP else Gravity.BOTTOM
        // The tail points down when the bubble goes above the target, or when the rect's center
        // lies more than half a status bar below the screen height; otherwise it points at the
        // opposite side of the direction. For BOTTOM with centerY 350 the tail is TOP, which
        // createViewHolder turns back into BOTTOM.
        val pointerForceDirection = if (direction == Gravity.TOP
            || (screenHeight + Screen.getStatusBarHeight(context) / 2) < bubbleRect.centerY()
        ) {
            Gravity.BOTTOM
        } else {
            when (direction) {
                Gravity.LEFT -> Gravity.RIGHT
                Gravity.RIGHT -> Gravity.LEFT
                Gravity.BOTTOM -> Gravity.TOP
                else -> Gravity.TOP
            }
        }
        bnd.arrowAbsoluteGravity = pointerForceDirection
        return bnd
    }

    /**
     * Fills the title and description TextViews if the layout has them, hides any whose text is
     * null or empty, and colors both from colorTextResId; only the title gets titleDrawableEnd as
     * its end drawable.
     */
    private fun bindTexts(view: View) {
        val context = view.context
        val tvTitle = view.findViewById<TextView?>(R.id.title)
        tvTitle?.apply {
            if (title.isNullOrEmpty()) {
                setGone()
            } else {
                setVisible()
                setTextColor(ContextCompat.getColor(context, colorTextResId))
                text = title
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, titleDrawableEnd, null)
            }
        }
        val tvDescription = view.findViewById<TextView?>(R.id.description)
        tvDescription?.apply {
            if (description.isNullOrEmpty()) {
                setGone()
            } else {
                setVisible()
                text = description
                setTextColor(ContextCompat.getColor(context, colorTextResId))
            }
        }
    }

    private fun toCutoutLayoutMode(): Int = when (cutoutMode) {
        CUTOUT_MODE_DEFAULT -> LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        CUTOUT_MODE_NEVER -> LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        else -> LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    /**
     * Appear animation values: scale 0 to 1 and background alpha 0 to dimWindow*255 (102 for 0.4)
     * over 200ms, bubble children starting INVISIBLE, and a second bubble fade that starts 120ms
     * in and lasts 320ms, so the whole appearance finishes at 440ms.
     */
    private fun createAnimationProperties(): AnimationProperties {
        return AnimationProperties(
            scaleFrom = 0.0f,
            scaleTo = 1.0f,
            bgAlphaFrom = 0,
            bgAlphaTo = (dimWindow * 255f).toInt(),
            bubbleAlphaFrom = 0f,
            bubbleAlphaTo = 1f,
            animationDuration = 200L,
            bubbleStartVisibility = View.INVISIBLE,
            bubbleAlphaStartDelay = 120L,
            bubbleAlphaAnimationDuration = 320L,
            interpolator = FastOutSlowInInterpolator(),
        )
    }

    /**
     * Runs when the appear animation ends, or at once when there is no animated background. It
     * does nothing unless the state is still APPEARING, so a tooltip already dismissed meanwhile
     * is not marked shown and gets no timer.
     */
    private fun onToolTipShown(viewHolder: ViewHolder, dismissAction: (Int) -> Unit) {
        if (showState != STATE_APPEARING) return
        showState = STATE_SHOWN
        // The timer calls the same dismiss lambda as user actions, with reason
        // DISMISS_TIME_EXPIRED, on the main thread after the given number of milliseconds.
        dismissDelayTimeMs?.let { delay ->
            // hide the tip automatically once the delay has passed
            val runnable = Runnable { dismissAction(DISMISS_TIME_EXPIRED) }
            dismissRunnable = runnable
            UiThreadUtils.postOnMainThread(runnable, delay)
        }
    }

    /**
     * Returns the bubble as a plain view for the caller to place: no anchor layout, no window, no
     * listeners and no change to showState; unlike createViewHolder, gravity is passed to
     * createBackground without resolving relative values.
     */
    fun getAsSimpleView(context: Context, rect: RectF): View {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_tip_container_view, null, false)
        if (viewBuilder != null) {
            view.findViewById<ViewGroup>(R.id.fl_custom_tip_container).apply {
                addView(viewBuilder.invoke())
            }
        }
        val background = createBackground(context, rect, gravity)
        view.background = background
        view.setPadding(0, 0, 0, 0)

        bindTexts(view)
        return view
    }

    /**
     * Показать всплывающую подсказку.
     *
     * @param context - контекст, при помощи которого тип будет взаимодействовать с менеджером окон.
     * @param rect - прямоугольник, куда будет указывать подсказка
     * @return диалог с типом
     */
    fun show(context: Context, rect: RectF): AlertDialog {
        // The dialog is created but only shown at the end, and only if the activity is still
        // alive; setup that needs layout runs in pre-draw callbacks.
        if (showState != STATE_NOT_SHOWN) throw IllegalStateException("Tooltip showing was already started")
        val viewHolder = createViewHolder(context, rect)

        val tipView = viewHolder.tipView
        // A drawn background or fullscreen needs the full-screen dialog style; otherwise portrait
        // uses the tooltip dialog style and landscape uses the default dialog theme.
        val dialogBuilder = if (fullscreen || backgroundType !is WindowBackground.TypeNone) {
            AlertDialog.Builder(context, R.style.VkTooltipFullScreenDialog)
        } else {
            if (Screen.isOrientationVertical(context)) {
                AlertDialog.Builder(context, R.style.VkTooltipDialogStyle)
            } else {
                AlertDialog.Builder(context)
            }
        }
        val dialog = dialogBuilder.setView(tipView).create()
        // With a drawn background the FULLSCREEN flag is cleared; system dimming is always cleared
        // because any dimming comes from the WindowBackground drawable set in pre-draw.
        dialog.window?.let { window ->
            if (backgroundType !is WindowBackground.TypeNone) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            with(window) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                if (fullscreen) addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // A zero status bar color is fully transparent, combined with the translucent
                // status flag above.
                statusBarColor = 0
                navBarStyle?.let { VkThemeHelperBase.updateNavigationBarByStyle(window, it) }

                // layoutInDisplayCutoutMode exists only from API 28, hence the version check.
                if (OsUtil.isAtLeastPie()) {
                    attributes.layoutInDisplayCutoutMode = toCutoutLayoutMode()
                }
                // The dialog window spans the whole screen so the anchor layout can place the
                // bubble in screen coordinates.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                // NOT_TOUCHABLE lets touches pass through to the windows behind, and
                // ALT_FOCUSABLE_IM keeps the dialog from taking the keyboard.
                if (canInteractWithOuterView) {
                    addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
        }
        // Single exit for dialog mode, shared by the key listener, the anchor view, the bubble
        // click, the outside/target click handler and the auto-dismiss timer. For TARGET_CLICK,
        // onClickListener runs only when targetClickListener is null; onDismissListener is called
        // for every reason, including back, user and timeout, which have no click callback.
        val dismissByAny: (Int) -> Unit = { reason: Int ->
            dialog.dismiss()
            dismissRunnable?.let { UiThreadUtils.removeCallbacks(it) }
            showState = STATE_DISMISSED
            when (reason) {
                DISMISS_REASON_OUT_CLICK -> outClickListener?.onClick(viewHolder.tipView)
                DISMISS_REASON_TARGET_CLICK -> {
                    targetClickListener?.onClick(viewHolder.lastView) ?: onClickListener?.onClick(viewHolder.bubbleView)

                }
                DISMISS_REASON_BUBBLE_CLICK -> onClickListener?.onClick(viewHolder.bubbleView)
            }
            onDismissListener?.onDismiss(reason)
        }
        dialog.setOnKeyListener(DismissKeyListener(dismissByAny))
        viewHolder.tipView.setDismissListener(dismissByAny)
        viewHolder.bubbleView.setOnClickListener(BubbleClickListener(dismissByAny, bubbleClickListener))
        // In dialog mode target interaction and dismissal on outside clicks are always on, unlike
        // showAsView where the caller chooses.
        tipView.runOnPreDraw(
            ClickListenersPreDraw(
                target = viewHolder.lastView,
                anchorRect = rect,
                canInteractTarget = true,
                dismissOnOut = true,
                dismissByAny = dismissByAny
            )
        )
        // Built from the same rect, which may already have been widened by anchorMargin in
        // createViewHolder.
        val windowBackground = WindowBackground(rect, backgroundType)
        // Runs just before the first draw, once the dialog is shown and laid out: installs the
        // background, marks APPEARING and either marks shown at once or starts the appear
        // animation whose end calls onToolTipShown.
        tipView.runOnPreDraw {
            dialog.window?.setBackgroundDrawable(windowBackground)
            showState = STATE_APPEARING
            val properties = createAnimationProperties()
            val label = { onToolTipShown(viewHolder, dismissByAny) }
            if (backgroundType is WindowBackground.TypeNone) {
                label()
            } else {
                val anchor = viewHolder.tipView
                val bubble = viewHolder.bubbleView
                val anchorAnimator = ValueAnimator.ofFloat(properties.scaleFrom, properties.scaleTo)
                anchorAnimator.addUpdateListener(ScaleUpdateListener(windowBackground, anchor))
                val bgAnimator = ValueAnimator.ofInt(properties.bgAlphaFrom, properties.bgAlphaTo)
                bgAnimator.addUpdateListener(BgAlphaUpdateListener(windowBackground))
                val bubbleAnimator = ValueAnimator.ofFloat(properties.bubbleAlphaFrom, properties.bubbleAlphaTo)
                bubbleAnimator.addUpdateListener(BubbleAlphaUpdateListener(bubble))
                (bubble as? ViewGroup)?.let { vg ->
                    for (i in 0 until vg.childCount) {
                        vg.getChildAt(i).visibility = properties.bubbleStartVisibility
                    }
                }
                val animatorSet = AnimatorSet().apply {
                    playTogether(anchorAnimator, bgAnimator, bubbleAnimator)
                    duration = properties.animationDuration
                    interpolator = properties.interpolator
                    addListener(AnimationSetListener(anchorAnimator, bgAnimator, bubbleAnimator, properties, label))
                }
                animatorSet.start()

                // Runs on its own, not inside the set, so its 120ms delay and 320ms length are not
                // overridden by the set's 200ms duration.
                val chain = ValueAnimator.ofFloat(
                    properties.bubbleAlphaFrom,
                    properties.bubbleAlphaTo
                ).apply {
                    startDelay = properties.bubbleAlphaStartDelay
                    duration = properties.bubbleAlphaAnimationDuration
                    interpolator = properties.interpolator
                    addUpdateListener(BubbleAlphaFadeListener(properties, bubble))
                }
                chain.start()
            }
        }

        // A finishing or destroyed activity cannot show a dialog, so the unshown dialog is
        // returned.
        val activity = context.toActivitySafe()
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            L.w("error: can't start dialog on destroyed activity!")
            return dialog
        }
        dialog.show()
        // In auto-test builds the dialog is closed straight away through the dialog itself, not
        // through dismissByAny, so this step does not touch showState or call the listeners.
        if (BuildInfo.isAutoTestApp()) {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Показать всплывающую подсказку в диалоге и вернуть её как [Tooltip].
     */
    fun showAsDialog(context: Context, rect: RectF): Tooltip {
        // The dialog's own dismiss is used here, so the returned handle does not call
        // onDismissListener or the click listeners.
        if (showState != STATE_NOT_SHOWN) throw IllegalStateException("Tooltip showing was already started")
        val dialog = show(context, rect)
        return object : Tooltip {
            override fun dismiss(animate: Boolean) {
                dialog.dismiss()
                dismissRunnable?.let { UiThreadUtils.removeCallbacks(it) }
                showState = STATE_DISMISSED
            }
        }
    }

    /**
     * Показать всплывающую подсказку (через параметр context).
     *
     * @param context - контекст, при помощи которого тип будет взаимодействовать с менеджером окон.
     * @param rect - прямоугольник, куда будет указывать подсказка
     * @return [Tooltip] для скрытия подсказки или null, если view не удалось добавить в окно
     */
    fun showAsView(
        context: Context,
        rect: RectF,
        requestFocus: Boolean = true,
        allowTargetClick: Boolean = true,
        shouldDimBackground: Boolean = true,
        dismissAfterClickOnOuterView: Boolean = true,
        untouchable: Boolean = false,
    ): Tooltip? {
        // Adds tipView as a full-screen application window through the WindowManager; dismissal is
        // animated by startFadeOut and finished by safeRemoveView, and null is returned if the
        // window cannot be added.
        if (showState != STATE_NOT_SHOWN) throw IllegalStateException("Tooltip showing was already started")

        val viewHolder = createViewHolder(context, rect)
        val tipView = viewHolder.tipView
        val wManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val resolvedContext = context.toActivitySafe()

        // With a drawn background the activity's orientation is locked to the current one:
        // portrait stays portrait and anything else becomes landscape. A context without an
        // activity counts as portrait; the previously requested orientation is kept for restoring.
        val needSetPortraitOrientation = backgroundType !is WindowBackground.TypeNone
        val portraitOrientationVal = resolvedContext?.resources?.configuration?.orientation
            ?: Configuration.ORIENTATION_PORTRAIT
        val needSetPortraitOrientationVal = portraitOrientationVal == Configuration.ORIENTATION_PORTRAIT
        val previousOrientationVal = resolvedContext?.requestedOrientation
        if (needSetPortraitOrientation && resolvedContext != null) {
            resolvedContext.requestedOrientation = if (needSetPortraitOrientationVal) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // untouchable lets touches pass to the windows behind; ALT_FOCUSABLE_IM is set in both
        // cases.
        val focusableFlag = if (untouchable) {
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        } else {
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        }
        val flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or focusableFlag
        val resultFlags = if (shouldDimBackground) {
            flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        } else flags

        // Full-screen, translucent RGBA window so that everything outside the bubble shows
        // through.
        val lyp = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            resultFlags,
            PixelFormat.RGBA_8888
        )
        if (shouldDimBackground) {
            lyp.dimAmount = dimWindow
        }
        // Keeps the soft keyboard in whatever state it was in.
        lyp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        if (OsUtil.isAtLeastPie()) {
            lyp.layoutInDisplayCutoutMode = toCutoutLayoutMode()
        }
        // The window params carry the same orientation lock as the activity.
        if (needSetPortraitOrientation) {
            lyp.screenOrientation = if (needSetPortraitOrientationVal) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        // Any Throwable from addView counts as failure; the orientation lock is then undone and
        // null returned, leaving showState at STATE_NOT_SHOWN.
        val added = try {
            wManager.addView(tipView, lyp)
            true
        } catch (e: Throwable) {
            false
        }
        if (!added) {
            if (needSetPortraitOrientation) previousOrientationVal?.let {
                resolvedContext?.requestedOrientation = previousOrientationVal
            }
            return null
        }

        val animationProperties = createAnimationProperties()
        val windowBackground = WindowBackground(rect, backgroundType)
        // Final removal; runs once, because after it the state is DISMISSED and later calls fail
        // the check. The finally block restores the orientation even if clearing the container or
        // removing the view throws, but in that case the exception escapes and the state and
        // listeners below are skipped.
        val safeRemoveView = RemoveViewImmediateEnd@{ reason: Int ->
            if (showState <= STATE_DISMISSING) {
                try {
                    tipView.findViewById<ViewGroup>(R.id.fl_custom_tip_container)?.removeAllViews()
                    if (tipView.isAttachedToWindow) {
                        wManager.removeViewImmediate(tipView)
                    }
                } finally {
                    if (needSetPortraitOrientation) previousOrientationVal?.let {
                        resolvedContext?.requestedOrientation = previousOrientationVal
                    }
                }
                dismissRunnable?.let { UiThreadUtils.removeCallbacks(it) }
                showState = STATE_DISMISSED
                // Same reason dispatch as dialog mode: for TARGET_CLICK, onClickListener runs only
                // when targetClickListener is null.
                when (reason) {
                    DISMISS_REASON_OUT_CLICK -> outClickListener?.onClick(viewHolder.tipView)
                    DISMISS_REASON_TARGET_CLICK -> targetClickListener?.onClick(viewHolder.lastView)
                        ?: onClickListener?.onClick(viewHolder.bubbleView)
                    DISMISS_REASON_BUBBLE_CLICK -> onClickListener?.onClick(viewHolder.bubbleView)
                }
                onDismissListener?.onDismiss(reason)
            }
        }
        // Dismiss requests count only in STATE_SHOWN, so a request during the appear animation,
        // before showing, or after dismissing is ignored. It moves to DISMISSING, then removes the
        // view at once or after the reversed animation finishes.
        val startFadeOut = StartFadeOut@{ reason: Int ->
            if (showState == STATE_SHOWN) {
                showState = STATE_DISMISSING
                val endListener = DismissAnimationEnd(reason, safeRemoveView)
                if (backgroundType is WindowBackground.TypeNone) {
                    endListener()
                } else {
                    val anchor = viewHolder.tipView
                    val bubble = viewHolder.bubbleView
                    val reversedProps = animationProperties.reverse()
                    val anchorAnimator = ValueAnimator.ofFloat(reversedProps.scaleFrom, reversedProps.scaleTo)
                    anchorAnimator.addUpdateListener(ScaleUpdateListener(windowBackground, anchor))
                    val bgAnimator = ValueAnimator.ofInt(reversedProps.bgAlphaFrom, reversedProps.bgAlphaTo)
                    bgAnimator.addUpdateListener(BgAlphaUpdateListener(windowBackground))
                    val bubbleAnimator = ValueAnimator.ofFloat(reversedProps.bubbleAlphaFrom, reversedProps.bubbleAlphaTo)
                    bubbleAnimator.addUpdateListener(BubbleAlphaUpdateListener(bubble))
                    (bubble as? ViewGroup)?.let { vg ->
                        for (i in 0 until vg.childCount) {
                            vg.getChildAt(i).visibility = reversedProps.bubbleStartVisibility
                        }
                    }
                    val animatorSet = AnimatorSet().apply {
                        playTogether(anchorAnimator, bgAnimator, bubbleAnimator)
                        duration = reversedProps.animationDuration
                        interpolator = reversedProps.interpolator
                        addListener(
                            AnimationSetListener(
                                anchorAnimator,
                                bgAnimator,
                                bubbleAnimator,
                                reversedProps,
                                endListener
                            )
                        )
                    }
                    animatorSet.start()

                    val chain = ValueAnimator.ofFloat(
                        reversedProps.bubbleAlphaFrom,
                        reversedProps.bubbleAlphaTo
                    ).apply {
                        startDelay = reversedProps.bubbleAlphaStartDelay
                        duration = reversedProps.bubbleAlphaAnimationDuration
                        interpolator = reversedProps.interpolator
                        addUpdateListener(BubbleAlphaFadeListener(reversedProps, bubble))
                    }
                    chain.start()
                }
            }
        }

        // In window mode a bubble tap goes through the fade-out instead of closing at once.
        viewHolder.bubbleView.setOnClickListener(BubbleClickListener(startFadeOut, bubbleClickListener))

        // The caller decides whether the target can be clicked through and whether outside clicks
        // dismiss.
        tipView.runOnPreDraw(
            ClickListenersPreDraw(
                target = viewHolder.lastView,
                anchorRect = rect,
                canInteractTarget = allowTargetClick,
                dismissOnOut = dismissAfterClickOnOuterView,
                dismissByAny = startFadeOut
            )
        )
        // The back key is handled only when outside clicks dismiss too.
        if (dismissAfterClickOnOuterView) {
            tipView.doOnKeyBack(true, DoOnKeyBackListener(startFadeOut))
        }

        // Here the background goes on tipView itself, since no dialog window exists to carry it.
        tipView.runOnPreDraw {
            tipView.background = windowBackground
            showState = STATE_APPEARING
            val label = { onToolTipShown(viewHolder, startFadeOut) }
            if (backgroundType is WindowBackground.TypeNone) {
                label()
            } else {
                val anchor = viewHolder.tipView
                val bubble = viewHolder.bubbleView
                val anchorAnimator = ValueAnimator.ofFloat(animationProperties.scaleFrom, animationProperties.scaleTo)
                anchorAnimator.addUpdateListener(ScaleUpdateListener(windowBackground, anchor))
                val bgAnimator = ValueAnimator.ofInt(animationProperties.bgAlphaFrom, animationProperties.bgAlphaTo)
                bgAnimator.addUpdateListener(BgAlphaUpdateListener(windowBackground))
                val bubbleAnimator = ValueAnimator.ofFloat(
                    animationProperties.bubbleAlphaFrom,
                    animationProperties.bubbleAlphaTo
                )
                bubbleAnimator.addUpdateListener(BubbleAlphaUpdateListener(bubble))
                (bubble as? ViewGroup)?.let { vg ->
                    for (i in 0 until vg.childCount) {
                        vg.getChildAt(i).visibility = animationProperties.bubbleStartVisibility
                    }
                }
                val animatorSet = AnimatorSet().apply {
                    playTogether(anchorAnimator, bgAnimator, bubbleAnimator)
                    duration = animationProperties.animationDuration
                    interpolator = animationProperties.interpolator
                    addListener(
                        AnimationSetListener(
                            anchorAnimator,
                            bgAnimator,
                            bubbleAnimator,
                            animationProperties,
                            label
                        )
                    )
                }
                animatorSet.start()

                val chain = ValueAnimator.ofFloat(
                    animationProperties.bubbleAlphaFrom,
                    animationProperties.bubbleAlphaTo
                ).apply {
                    startDelay = animationProperties.bubbleAlphaStartDelay
                    duration = animationProperties.bubbleAlphaAnimationDuration
                    interpolator = animationProperties.interpolator
                    addUpdateListener(BubbleAlphaFadeListener(animationProperties, bubble))
                }
                chain.start()
            }
        }

        // The view must be focusable to receive key events such as the back key; taking focus is
        // optional.
        tipView.isFocusable = true
        tipView.isFocusableInTouchMode = true
        if (requestFocus) {
            tipView.requestFocus()
        }

        tipView.setOnApplyWindowInsetsListener(ApplyWindowInsetsListener(tipView))
        // Copies the activity's system UI flags so the added window keeps the same bar appearance.
        resolvedContext?.window?.decorView?.let {
            tipView.systemUiVisibility = it.systemUiVisibility
        }
        // The handle gets both the animated path and the immediate removal.
        return ShowAsViewTooltip(startFadeOut, safeRemoveView)
    }

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnDismissListener {
        fun onDismiss(@DismissReason reason: Int)
    }

    companion object {

        /**
         * The numeric order of the STATE_* values is relied on by the <= comparison in
         * safeRemoveView.
         */
        const val STATE_NOT_SHOWN = 0
        const val STATE_APPEARING = 1
        const val STATE_SHOWN = 2
        const val STATE_DISMISSING = 3
        const val STATE_DISMISSED = 4

        const val DISMISS_REASON_OUT_CLICK = 0
        const val DISMISS_REASON_TARGET_CLICK = 1
        const val DISMISS_REASON_BACK_CLICK = 2
        const val DISMISS_REASON_BUBBLE_CLICK = 3
        const val DISMISS_REASON_USER = 4
        const val DISMISS_TIME_EXPIRED = 5
        const val DISMISS_OUT_OF_BOUNDS = 6

        const val CUTOUT_MODE_DEFAULT = 0
        const val CUTOUT_MODE_SHORT_EDGES = 1
        const val CUTOUT_MODE_NEVER = 2

        const val ON_RESUME_DELAY = 500L
        /**
         * Computed by BottomReactInitializer on first access and cached afterwards.
         */
        val BOTTOM_REACT by lazy(BottomReactInitializer)

        @JvmStatic
        @JvmOverloads
        fun show(
            context: Context,
            title: CharSequence?,
            description: CharSequence? = null,
            rect: RectF,
            fullscreen: Boolean = false,
            onClickListener: View.OnClickListener? = null,
            @ColorRes bubbleColorResId: Int = R.color.vk_tip_background,
            @ColorRes colorTextResId: Int = R.color.vk_white,
            titleDrawableEnd: Drawable? = null,
            maxPercent: Float = 0.72f,
            gravity: Int? = null,
            anchorMargin: Int = 0,
            noPointer: Boolean = false,
            navBarStyle: NavigationBarStyle? = null,
            canInteractWithOuterView: Boolean = false,
            @CutoutMode cutoutMode: Int = CUTOUT_MODE_SHORT_EDGES,
            viewBuilder: (() -> View)? = null,
            backgroundType: WindowBackground.Type = WindowBackground.TypeNone(),
            dismissDelayTimeMs: Long? = null,
            onDismissListener: OnDismissListener? = null,
            outClickListener: View.OnClickListener? = null,
        ): AlertDialog {
            return TipTextWindow(
                context = context,
                title = title,
                description = description,
                fullscreen = fullscreen,
                onClickListener = onClickListener,
                bubbleColor = context.getColorCompat(bubbleColorResId),
                colorTextResId = colorTextResId,
                titleDrawableEnd = titleDrawableEnd,
                maxPercent = maxPercent,
                gravity = gravity,
                anchorMargin = anchorMargin,
                noPointer = noPointer,
                navBarStyle = navBarStyle,
                cutoutMode = cutoutMode,
                canInteractWithOuterView = canInteractWithOuterView,
                viewBuilder = viewBuilder,
                backgroundType = backgroundType,
                outClickListener = outClickListener,
                onDismissListener = onDismissListener,
                dismissDelayTimeMs = dismissDelayTimeMs
            ).show(
                context = context,
                rect = rect
            )
        }
    }
}
