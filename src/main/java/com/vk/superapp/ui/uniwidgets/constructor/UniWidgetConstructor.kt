/*
 * Builds the Android views of a universal widget inside a ConstraintLayout. A subclass supplies
 * the widget data, UI params and click listener and implements buildWidgetView. buildView first
 * creates the StyleParser and then hands off to buildWidgetView. The helpers add views for the
 * header, footer, badge, images, icons, text and buttons. Each helper adds its views to the root
 * first, then clones a ConstraintSet from the root, adds constraints and applies it back. SVG and
 * URL images load asynchronously, and those Rx subscriptions collect in the shared disposables.
 * The styleParser is also shared and must exist before any text is set.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import io.reactivex.rxjava3.disposables.CompositeDisposable

import com.vk.core.extensions.setTextColorRes
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.FontUtils
import com.vk.core.util.Screen
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappSvgQrBridge
import com.vk.superapp.ui.uniwidgets.StyleParser
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.AvatarStackBlock
import com.vk.superapp.ui.uniwidgets.blocks.BadgeBlock
import com.vk.superapp.ui.uniwidgets.blocks.BaseBlock
import com.vk.superapp.ui.uniwidgets.blocks.ButtonBlock
import com.vk.superapp.ui.uniwidgets.blocks.FooterBlock
import com.vk.superapp.ui.uniwidgets.blocks.HeaderBlock
import com.vk.superapp.ui.uniwidgets.blocks.HorizontalAlignment
import com.vk.superapp.ui.uniwidgets.blocks.IconBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.blocks.TextBlock
import com.vk.superapp.ui.uniwidgets.blocks.VerticalAlign
import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.utils.DrawableUtils
import com.vk.superapp.ui.views.SuperAppStackAvatarView
import com.vk.superapp.ui.widgets.R
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

import java.io.ByteArrayInputStream
import java.util.Arrays

/**
 * Base class for universal widgets.
 * Inflate all views and align them.
 */
abstract class UniWidgetConstructor<T : UniversalWidget> {
    /**
     * Holds the subscriptions from the asynchronous icon loads started by applyButtonStyle and
     * applyIconStyle. It is protected so subclasses can reach it.
     */
    protected val disposables = CompositeDisposable()
    /**
     * This is assigned only in buildView and read by applyText. Every helper that sets text must
     * therefore run after buildView has started, or Kotlin throws
     * UninitializedPropertyAccessException. That includes the header and footer inflaters, the
     * TextBlock overload of applyTextStyle and applyButtonStyle.
     */
    private lateinit var styleParser: StyleParser

    /**
     * Each UniWidgetInteractionInfo built here carries this widget, so every reported tap
     * identifies it. Its action is the target of the whole-widget overlay in addClickHandle.
     */
    protected abstract val uniWidget: T

    /**
     * Source of every color lookup and of the isWidgetActionEnabled and showHeaderButton flags
     * that shape the header.
     */
    protected abstract val uiParams: UniversalWidgetFabric.UiParams

    /**
     * Receives taps from the widget overlay, the footer button strip, buttons and footer avatars.
     * Each tap is tagged with a different ElementUiType.
     */
    protected abstract val clickListener: SuperAppClickListener

    /**
     * Result of inflateHeaderView. With a HeaderBlock, rootView is the 44 dp header strip and
     * actionView is the chevron. Otherwise rootView is a 6 dp Space and actionView is null.
     * Callers can attach the content below rootView.
     */
    data class HeaderContainer(
        val rootView: View,
        val actionView: ImageView?,
    )

    /**
     * The parser is created with this context before buildWidgetView runs, because the subclass's
     * build path calls text helpers that read it. Calling buildView again replaces the parser.
     */
    fun buildView(context: Context): WidgetView {
        styleParser = StyleParser(context)
        return buildWidgetView(context)
    }

    /**
     * Runs only through buildView, so styleParser is already set by the time this is called.
     */
    protected abstract fun buildWidgetView(context: Context): WidgetView

    /**
     * Adds a transparent View that covers the whole root and gives it a ripple with the widget's
     * corner radius. Taps on it are reported as WIDGET interactions with uniWidget.action. As a
     * later child it draws above every child added before this call, so the position of this call
     * relative to other addView calls decides what it covers.
     */
    protected fun addClickHandle(rootView: ConstraintLayout) {
        val clickView = View(rootView.context).apply {
            id = View.generateViewId()
        }
        rootView.addView(clickView)
        // The clone must come after addView so the new id is already part of the root. The literal
        // 0 is ConstraintSet.PARENT_ID, so all four edges are pinned to the root, and
        // MATCH_CONSTRAINT in both directions stretches the overlay to fill it.
        ConstraintSet().apply {
            clone(rootView)
            constrainWidth(clickView.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(clickView.id, ConstraintSet.MATCH_CONSTRAINT)
            connect(clickView.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            connect(clickView.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            connect(clickView.id, ConstraintSet.START, 0, ConstraintSet.START)
            connect(clickView.id, ConstraintSet.END, 0, ConstraintSet.END)
        }.applyTo(rootView)

        // A rounded ripple takes eight floats, an x and a y radius for each of the four corners.
        // Filling them all with the same pixel radius rounds every corner equally.
        val radii = FloatArray(8)
        Arrays.fill(radii, Screen.dp(UniWidgetKit.superappWidgetShapes.widgetCornerRadius).toFloat())
        clickView.background = DrawableUtils.getRippleDrawable(rootView.context, radii)
        setTapListeners(
            rootView = clickView,
            listener = clickListener,
            interactionInfo = SuperAppClickListener.UniWidgetInteractionInfo(
                uniWidget, SchemeStat.TypeUniversalWidget.ElementUiType.WIDGET
            ),
            action = uniWidget.action,
        )
    }

    /**
     * The background is set only when getWidgetBackground returns a resource. On null the view
     * keeps whatever background it already has.
     */
    internal fun addBackground(rootView: View) {
        with(uiParams.widgetColors) {
            val context = rootView.context
            getWidgetBackground(context)?.let { rootView.setBackgroundResource(it) }
        }
    }

    /**
     * A HeaderBlock produces a 44 dp full-width top strip, an icon 12 dp in from the top and
     * start, a single-line caps title and a chevron. The title runs from 10 dp after the icon to 6
     * dp before the chevron. Any other block type gets only a 6 dp spacer. The icon and title
     * views are added even when their blocks are null, so the title stays positioned relative to
     * an unsized, empty icon view.
     */
    internal fun inflateHeaderView(
        headerBlock: BaseBlock,
        context: Context,
        rootView: ConstraintLayout
    ): HeaderContainer {
        val constraintSet = ConstraintSet()
        return if (headerBlock is HeaderBlock) {
            // root
            val controllerIconContainer: View = View(context).apply {
                // Fixed resource ids are used here and for the icon, title and button, so the
                // constraints below assume only one header per root.
                id = R.id.vk_uni_widget_header
            }
            rootView.addView(controllerIconContainer)

            // icon
            val imageView = superappImage.factory.create(context)
            val imageIconView = imageView.view.apply {
                id = R.id.vk_uni_widget_header_icon
            }
            // setImageSize reads the view's layoutParams, which exist once addView has supplied
            // default ones. That is why the view is added before it is sized.
            rootView.addView(imageIconView)
            // Without an imageBlock the icon view keeps its default wrap-content params and loads
            // nothing.
            headerBlock.imageBlock?.let {
                val headerIcon = UniWidgetKit.superappWidgetShapes.headerIcon

                setImageSize(imageIconView, headerIcon.width, headerIcon.height)
                applyImageStyle(
                    controller = imageView,
                    imageBlock = it,
                    radius = headerIcon.cornerRadius
                )
            }

            // title
            val textView = TextView(context).apply {
                id = R.id.vk_uni_widget_header_title
                setSingleLine()
            }
            rootView.addView(textView)
            headerBlock.textBlock?.let {
                applyTextStyle(textView, it, UniWidgetKit.superappWidgetStyles.captionCaps1Semibold)
                textView.isAllCaps = true
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.setTextColor(uiParams.widgetColors.getWidgetTitleColor(context))
            }

            // button
            val btnView = ImageView(context).apply {
                id = R.id.vk_uni_widget_header_btn
                setImageResource(R.drawable.vk_icon_chevron_24)
            }
            // With actions enabled, the chevron gets a fixed 44x44 dp box and zero margins.
            // Without them it keeps wrap-content size, gets the tertiary tint and sits 16 dp from
            // the end and 12 dp from the top.
            if (uiParams.isWidgetActionEnabled) {
                rootView.addView(btnView, Screen.dp(44), Screen.dp(44))
            } else {
                btnView.setColorFilter(uiParams.widgetColors.getIconTertiaryColor(context))
                rootView.addView(btnView)
            }
            // Hiding the button with GONE does not change the constraints. The title's end stays
            // chained to the button's start.
            btnView.visibility = if (uiParams.showHeaderButton) View.VISIBLE else View.GONE

            // The constraints are built only after all four views are in the root, since clone
            // captures the current children.
            constraintSet.apply {
                clone(rootView)
                connect(
                    imageIconView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    Screen.dp(12)
                )
                connect(
                    imageIconView.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    Screen.dp(12)
                )
                connect(
                    imageIconView.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    Screen.dp(12)
                )

                setVerticalBias(imageIconView.id, 0f)

                // Zero width lets the title fill the space between its start and end anchors, and
                // setSingleLine with ellipsizing cuts off long titles.
                constrainWidth(textView.id, ConstraintSet.MATCH_CONSTRAINT)
                connect(
                    textView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    Screen.dp(16)
                )
                connect(
                    textView.id,
                    ConstraintSet.START,
                    imageIconView.id,
                    ConstraintSet.END,
                    Screen.dp(10)
                )
                connect(
                    textView.id,
                    ConstraintSet.END,
                    btnView.id,
                    ConstraintSet.START,
                    Screen.dp(6)
                )

                // The button's margins depend on the same flag as its size. For example, with
                // actions enabled both margins are 0, so the 44 dp box sits flush with the top-end
                // corner.
                connect(
                    btnView.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    if (uiParams.isWidgetActionEnabled) 0 else Screen.dp(16)
                )
                connect(
                    btnView.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP,
                    if (uiParams.isWidgetActionEnabled) 0 else Screen.dp(12)
                )

                // The container is an empty View spanning the full width at the top with a fixed
                // 44 dp height. It is returned as the anchor for content placed below the header.
                connect(
                    controllerIconContainer.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    controllerIconContainer.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    controllerIconContainer.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constrainHeight(controllerIconContainer.id, Screen.dp(44))
            }.applyTo(rootView)

            HeaderContainer(
                rootView = controllerIconContainer,
                actionView = btnView,
            )
        } else {
            // This branch handles any block that is not a HeaderBlock. The Space reserves 6 dp at
            // the top-start, and a generated id avoids clashing with the header ids.
            val emptyIconPlaceholder = Space(context).apply {
                id = View.generateViewId()
            }
            rootView.addView(emptyIconPlaceholder)

            constraintSet.apply {
                clone(rootView)
                constrainHeight(emptyIconPlaceholder.id, Screen.dp(6))
                connect(emptyIconPlaceholder.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(emptyIconPlaceholder.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }.applyTo(rootView)
            HeaderContainer(
                rootView = emptyIconPlaceholder,
                actionView = null,
            )
        }
    }

    /**
     * A FooterButton produces a 48 dp bottom strip with an accent-colored single-line title, and a
     * tap on the strip reports FOOTER with the block's action. A FooterStack produces a 40 dp
     * strip with a secondary-colored description on the left and an avatar stack on the right. For
     * null or any other block, a 6 dp Space is pinned to the bottom. The method returns the view
     * that callers place content above.
     */
    internal fun inflateFooterView(
        footerBlock: BaseBlock?,
        context: Context,
        rootView: ConstraintLayout,
        withSeparator: Boolean = true,
    ): View {
        return if (footerBlock is FooterBlock.FooterButton) {
            val constraintSet = ConstraintSet()

            // root
            val controllerFooterContainer: View = View(context).apply {
                id = R.id.vk_uni_widget_footer
            }
            // This ripple rounds only the bottom corners, matching the footer's place at the
            // widget's bottom edge.
            controllerFooterContainer.background = createRippleBackground(context)
            rootView.addView(controllerFooterContainer)

            // divider
            val dividerView = View(context).apply {
                if (withSeparator) id = R.id.vk_uni_widget_footer_divider
            }
            if (withSeparator) {
                rootView.addView(dividerView)
                val color = uiParams.widgetColors.getSeparatorColor(context)
                // If getSeparatorColor returns null, the divider stays transparent but still takes
                // its height.
                color?.let { dividerView.setBackgroundColor(it) }
                // Screen.dp(0.5f) can come out as 0 on low-density screens, so coerceAtLeast(1)
                // keeps the divider at least 1 px tall. These params replace the defaults from
                // addView.
                dividerView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    Screen.dp(0.5f).coerceAtLeast(1)
                )
            }

            // text
            val buttonView = TextView(context).apply {
                id = R.id.vk_uni_widget_footer_button
            }
            rootView.addView(buttonView)
            applyTextStyle(buttonView, footerBlock.title, UniWidgetKit.superappWidgetStyles.headlineRegular)
            buttonView.setTextColor(uiParams.widgetColors.getAccentColor(context))
            buttonView.setSingleLine()

            constraintSet.apply {
                clone(rootView)
                connect(
                    controllerFooterContainer.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    controllerFooterContainer.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    controllerFooterContainer.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constrainHeight(controllerFooterContainer.id, Screen.dp(48))

                if (withSeparator) {
                    connect(
                        dividerView.id,
                        ConstraintSet.BOTTOM,
                        controllerFooterContainer.id,
                        ConstraintSet.TOP
                    )
                    connect(
                        dividerView.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        Screen.dp(12)
                    )
                    connect(
                        dividerView.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                        Screen.dp(12)
                    )
                }

                // Top goes to the strip's top and bottom to the parent's bottom, which is also the
                // strip's bottom. The wrap-height text is therefore centered vertically in the 48
                // dp strip, with 12 dp side margins.
                constrainWidth(buttonView.id, ConstraintSet.MATCH_CONSTRAINT)
                connect(
                    buttonView.id,
                    ConstraintSet.TOP,
                    controllerFooterContainer.id,
                    ConstraintSet.TOP
                )
                connect(
                    buttonView.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    buttonView.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    Screen.dp(12)
                )
                connect(
                    buttonView.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    Screen.dp(12)
                )
            }.applyTo(rootView)

            // The listener sits on the strip rather than the text, so the whole 48 dp area carries
            // the ripple and the action.
            setTapListeners(
                rootView = controllerFooterContainer,
                listener = clickListener,
                interactionInfo = SuperAppClickListener.UniWidgetInteractionInfo(
                    uniWidget, SchemeStat.TypeUniversalWidget.ElementUiType.FOOTER
                ),
                action = footerBlock.action,
            )

            controllerFooterContainer
        } else if (footerBlock is FooterBlock.FooterStack) {
            val constraintSet = ConstraintSet()

            // root
            val controllerFooterContainer: View = View(context).apply {
                id = R.id.vk_uni_widget_footer
            }
            controllerFooterContainer.background = createRippleBackground(context)
            rootView.addView(controllerFooterContainer)

            // divider
            val dividerView = View(context).apply {
                if (withSeparator) id = R.id.vk_uni_widget_footer_divider
            }
            if (withSeparator) {
                rootView.addView(dividerView)
                val color = uiParams.widgetColors.getSeparatorColor(context)
                color?.let { dividerView.setBackgroundColor(it) }
                dividerView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    Screen.dp(0.5f).coerceAtLeast(1)
                )
            }

            // text
            val descriptionView = TextView(context).apply {
                id = R.id.vk_uni_widget_footer_description
            }
            rootView.addView(descriptionView)
            applyTextStyle(
                descriptionView,
                footerBlock.description,
                UniWidgetKit.superappWidgetStyles.caption1Regular
            )
            descriptionView.setTextColor(uiParams.widgetColors.getTextSecondaryColor(context))
            descriptionView.setSingleLine()

            // stack
            val stackView = SuperAppStackAvatarView(context).apply {
                id = R.id.vk_uni_widget_footer_stack
            }
            rootView.addView(stackView)
            // Each avatar tap is forwarded with the position given by the stack view. That
            // position becomes part of the FOOTER interaction info, so a single footer can report
            // which avatar was tapped.
            applyAvatars(
                avatarView = stackView,
                avatarStackBlock = footerBlock.avatarStackBlock,
                clickListener = { position, action ->
                    // a tap on an avatar is reported as a footer interaction
                    clickListener.onUniWidgetClick(
                        context,
                        uniWidget,
                        SuperAppClickListener.UniWidgetInteractionInfo(
                            uniWidget, SchemeStat.TypeUniversalWidget.ElementUiType.FOOTER, position
                        ),
                        action
                    )
                }
            )

            constraintSet.apply {
                clone(rootView)
                connect(
                    controllerFooterContainer.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                connect(
                    controllerFooterContainer.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    controllerFooterContainer.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constrainHeight(controllerFooterContainer.id, Screen.dp(40))

                if (withSeparator) {
                    connect(
                        dividerView.id,
                        ConstraintSet.BOTTOM,
                        controllerFooterContainer.id,
                        ConstraintSet.TOP
                    )
                    connect(
                        dividerView.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        Screen.dp(12)
                    )
                    connect(
                        dividerView.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END,
                        Screen.dp(12)
                    )
                }

                // The stack keeps its natural width 10 dp from the end. The description, at zero
                // width, takes what remains from 12 dp after the start to 8 dp before the stack.
                constrainWidth(stackView.id, ConstraintSet.WRAP_CONTENT)

                connect(
                    stackView.id,
                    ConstraintSet.TOP,
                    controllerFooterContainer.id,
                    ConstraintSet.TOP
                )
                connect(
                    stackView.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    stackView.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    Screen.dp(10)
                )

                constrainWidth(descriptionView.id, ConstraintSet.MATCH_CONSTRAINT)
                connect(
                    descriptionView.id,
                    ConstraintSet.TOP,
                    controllerFooterContainer.id,
                    ConstraintSet.TOP
                )
                connect(
                    descriptionView.id,
                    ConstraintSet.BOTTOM,
                    controllerFooterContainer.id,
                    ConstraintSet.BOTTOM
                )
                connect(
                    descriptionView.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    Screen.dp(12)
                )
                connect(
                    descriptionView.id,
                    ConstraintSet.END,
                    stackView.id,
                    ConstraintSet.START,
                    Screen.dp(8)
                )
            }.applyTo(rootView)
            controllerFooterContainer
        } else {
            // This branch covers a null footer and any other block type. Its generated id avoids
            // clashing with the footer ids.
            val emptyIconPlaceholder = Space(context).apply {
                id = View.generateViewId()
            }
            rootView.addView(emptyIconPlaceholder)

            val constraintSet = ConstraintSet()
            constraintSet.apply {
                clone(rootView)
                constrainHeight(emptyIconPlaceholder.id, Screen.dp(6))
                connect(
                    emptyIconPlaceholder.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                connect(
                    emptyIconPlaceholder.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                connect(
                    emptyIconPlaceholder.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
            }.applyTo(rootView)
            emptyIconPlaceholder
        }
    }

    /**
     * The three overloads chain from most to least specific. This one applies the block's style,
     * then sets the text through the parser, which requires styleParser to be set.
     */
    internal fun applyTextStyle(
        textView: TextView,
        textBlock: TextBlock,
        textStyle: SuperappTextStylesBridge.TextStyle,
    ) {
        applyTextStyle(textView, textBlock.style, textStyle)
        applyText(textView, textBlock.text)
    }

    internal fun applyTextStyle(
        textView: TextView,
        style: TextBlock.Style,
        textStyle: SuperappTextStylesBridge.TextStyle,
    ) {
        // The base metrics are applied first. The typeface then uses the block's weight when
        // present, and the style's default weight otherwise.
        applyTextStyle(textView, textStyle)
        textView.typeface = textStyle.fontProvider(
            textView.context,
            style.weight ?: textStyle.defaultWeight
        )
        // When the block's color does not convert, toColorInt yields null and the current text
        // color is kept.
        style.color.toColorInt(textView.context)?.let {
            textView.setTextColor(it)
        }
    }

    internal fun applyTextStyle(
        textView: TextView,
        textStyle: SuperappTextStylesBridge.TextStyle,
    ) {
        // The TextView textSize setter reads the value as sp. With a multiplier of 0, each line is
        // exactly the extra spacing, so a lineHeight of 20 gives 20 dp lines. minHeight makes even
        // empty text one line tall.
        textView.textSize = textStyle.size
        textView.letterSpacing = textStyle.letterSpacing
        textView.minHeight = Screen.dp(textStyle.lineHeight)
        textView.setLineSpacing(Screen.dpFloat(textStyle.lineHeight), 0f)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.includeFontPadding = false
    }

    internal fun applyText(textView: TextView, text: String) {
        // Text is run through styleParser rather than set raw, so buildView must have run first.
        textView.text = styleParser.parse(text)
    }

    /**
     * Sets the text and computes the colors, starts an async icon load if there is an icon, and
     * picks paddings by whether an icon exists. It then applies the subheadMedium style at its
     * default weight and wires BUTTON taps to the block's action. The icon arrives later and is
     * tinted to the text color.
     */
    internal fun applyButtonStyle(
        textView: TextView,
        buttonBlock: ButtonBlock,
    ) {
        val buttonStyle = buttonBlock.style
        val context = textView.context
        applyText(textView, buttonBlock.text)
        val textColor = ConstructorUtils.getButtonForeground(context, buttonStyle)
        val backgroundColor = ConstructorUtils.getButtonBackground(context, buttonStyle)

        buttonBlock.icon?.let { iconBlock ->
            val url =
                iconBlock.webImage.images[0].url
            val iconSizeWidth = ConstructorUtils.getButtonIconWidth(buttonBlock.style)
            val iconSizeHeight = ConstructorUtils.getButtonIconHeight(buttonBlock.style)
            // The check matches ".svg" anywhere in the string, including a query part. SVGs go
            // through the SVG bridge and are requested at iconSizeWidth in both dimensions.
            if (url.contains(".svg")) {
                disposables.add(
                superappSvgQrBridge
                    .loadSvg(url, iconSizeWidth, iconSizeWidth)
                    .subscribe {
                        it?.let {
                            // SRC_ATOP recolors the icon's opaque pixels with the text color, so
                            // the icon matches the label.
                            it.colorFilter =
                                PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
                            // The intrinsic-bounds variant sizes the drawable by itself. The
                            // raster path below sets its bounds explicitly because
                            // setCompoundDrawables draws nothing without them.
                            textView.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                        }
                    }
                )
            } else {
                disposables.add(
                    SuperappApiCore
                        .loadFromUrl(url)
                        .map { ByteArrayInputStream(it) }
                        .subscribe {
                            // the loaded bytes may not decode to a drawable
                            val drawable = Drawable.createFromStream(it, "") ?: return@subscribe
                            drawable.apply {
                                colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
                                setBounds(0, 0, iconSizeWidth, iconSizeHeight)
                            }
                            textView.setCompoundDrawables(drawable, null, null, null)
                        }
                )
            }
        }

        // The four paddings come all from the icon set or all from the text set, in left, top,
        // right, bottom order. The list is then destructured.
        val (left, top, right, bottom) =
            if (buttonBlock.icon != null) {
                ConstructorUtils.getButtonIconLeftPadding(buttonBlock.style)
            } else {
                ConstructorUtils.getButtonTextLeftPadding(buttonBlock.style)
            }.let {
                listOf(
                    it,
                    if (buttonBlock.icon != null) {
                        ConstructorUtils.getButtonIconTopPadding(buttonBlock.style)
                    } else {
                        ConstructorUtils.getButtonTextTopPadding(buttonBlock.style)
                    },
                    if (buttonBlock.icon != null) {
                        ConstructorUtils.getButtonIconRightPadding(buttonBlock.style)
                    } else {
                        ConstructorUtils.getButtonTextRightPadding(buttonBlock.style)
                    },
                    if (buttonBlock.icon != null) {
                        ConstructorUtils.getButtonIconBottomPadding(buttonBlock.style)
                    } else {
                        ConstructorUtils.getButtonTextBottomPadding(buttonBlock.style)
                    }
                )
            }

        textView.setPadding(
            left, top, right, bottom
        )
        // The background is set only when a background resource exists for this style.
        backgroundColor?.let { textView.setBackgroundResource(it) }
        val textStyle = UniWidgetKit.superappWidgetStyles.subheadMedium
        applyTextStyle(textView, textStyle)
        textView.typeface = textStyle.fontProvider(
            context,
            textStyle.defaultWeight
        )
        textView.setTextColor(textColor)

        textView.setSingleLine()
        // This is the gap between the compound icon and the text. It matters only once an icon has
        // loaded.
        textView.compoundDrawablePadding = ConstructorUtils.getButtonIconMargin(buttonBlock.style)

        setTapListeners(
            rootView = textView,
            listener = clickListener,
            interactionInfo = SuperAppClickListener.UniWidgetInteractionInfo(
                uniWidget, SchemeStat.TypeUniversalWidget.ElementUiType.BUTTON
            ),
            action = buttonBlock.action,
        )
    }

    /**
     * The corner radius comes from the icon style, and the placeholder is a rounded shape in the
     * placeholder color. A tint is applied only when the style has a color that converts. SVG URLs
     * are loaded through the bridge and the result is handed to the controller. Other URLs are
     * given to the controller directly.
     */
    internal fun applyIconStyle(
        controller: VKImageController<out View>,
        iconBlock: IconBlock,
    ) {
        val radii = ConstructorUtils.getIconCornerRadius(iconBlock.style)
        val context = controller.view.context
        val placeholder = createPlaceholderDrawable(context, radii)
        val color = iconBlock.style.color
        val imageParams = VKImageController.ImageParams(
            cornerRadius = radii,
            placeholderDrawable = placeholder,
            tintColor = color?.toColorInt(context)
        )

        val url =
            iconBlock.webImage.images[0].url
        // The same substring test as in applyButtonStyle decides which path a URL takes.
        if (url.contains(".svg")) {
            val iconSizeWidth = ConstructorUtils.getIconWidth(iconBlock.style)
            disposables.add(
                superappSvgQrBridge
                    .loadSvg(url, iconSizeWidth, iconSizeWidth)
                    .subscribe {
                        controller.load(it, imageParams)
                    }
            )
        } else {
            controller.load(url, imageParams)
        }
    }

    /**
     * The source is chosen by priority: a non-zero resId first, then a drawable (with an optional
     * background), then the url. A given radius, as in the header icon, overrides the style's
     * radius. A CIRCLE outline makes the image round.
     */
    internal fun applyImageStyle(
        controller: VKImageController<out View>,
        imageBlock: ImageBlock,
        radius: Int? = null
    ) {
        val radii = radius ?: ConstructorUtils.getImageCornerRadius(imageBlock.style)
        val isRound = imageBlock.style.outline == ImageBlock.Style.Outline.CIRCLE
        val context = controller.view.context

        // A border is drawn only when getImageBorderColor returns a color. The width is then 0.5.
        // Otherwise the color and width are both 0.
        val strokeColor = uiParams.widgetColors.getImageBorderColor(context)
        val imageParams = VKImageController.ImageParams(
            cornerRadius = radii,
            isRound = isRound,
            placeholderDrawable = createPlaceholderDrawable(context, radii),
            strokeColor = strokeColor ?: 0,
            strokeWidth = strokeColor?.let { 0.5f } ?: 0f
        )

        // A resId of 0 counts as absent, so the drawable and url checks still run.
        imageBlock.resId?.let {
            if (it != 0) {
                controller.load(it, imageParams)
                return
            }
        }

        // The block's background is applied only together with its drawable. The resId and url
        // paths leave the view background untouched.
        imageBlock.drawable?.let {
            controller.load(it, imageParams)
            imageBlock.background?.let {
                controller.view.background = it
            }
            return
        }

        controller.load(imageBlock.url, imageParams)
    }

    /**
     * The sizes are in dp and converted by Screen.dp. The view must already have layoutParams, for
     * example from being added to a parent, or reading params.width fails.
     */
    internal fun setImageSize(
        imageView: View,
        widthDp: Int,
        heightDp: Int
    ) {
        val params = imageView.layoutParams
        params.width = Screen.dp(widthDp)
        params.height = Screen.dp(heightDp)
        imageView.layoutParams = params
    }

    /**
     * The same radius is placed in all eight slots, so every corner of the placeholder is rounded
     * equally.
     */
    private fun createPlaceholderDrawable(context: Context, radii: Int): Drawable {
        with(uiParams.widgetColors) {
            return DrawableUtils.getRoundedDrawable(
                getImagePlaceholderColor(context),
                FloatArray(8).apply {
                    Arrays.fill(this, Screen.dp(radii).toFloat())
                },
            )
        }
    }

    /**
     * A bias has effect only when the image already has both top and bottom constraints. TOP maps
     * to 0, CENTER to 0.5 and BOTTOM to 1 along that span.
     */
    internal fun alignImage(align: VerticalAlign, image: View, rootView: ConstraintLayout) {
        val biasVertical = when (align) {
            VerticalAlign.TOP -> 0f
            VerticalAlign.CENTER -> 0.5f
            VerticalAlign.BOTTOM -> 1f
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        constraintSet.setVerticalBias(image.id, biasVertical)
        constraintSet.applyTo(rootView)
    }

    /**
     * Sizes from ConstructorUtils are assigned as they come, with no Screen.dp step, unlike the dp
     * overload of setImageSize.
     */
    internal fun setIconSize(imageView: View, iconStyle: IconBlock.Style) {
        val params = imageView.layoutParams
        params.width = ConstructorUtils.getIconWidth(iconStyle)
        params.height = ConstructorUtils.getIconHeight(iconStyle)
        imageView.layoutParams = params
    }

    internal fun setImageSize(imageView: View, imageStyle: ImageBlock.Style) {
        val params = imageView.layoutParams
        params.width = ConstructorUtils.getImageViewWidth(imageStyle)
        params.height = ConstructorUtils.getImageViewHeight(imageStyle)
        imageView.layoutParams = params
    }

    /**
     * Sets the text and the color background for the badge type, then positions it. LEFT and
     * CENTER both map to bias 0 and RIGHT to 1, so a CENTER badge sits at the start.
     * MATCH_CONSTRAINT_WRAP sizes the badge to its text while keeping it within its constraints.
     * The badge must already be in the root with horizontal constraints.
     */
    internal fun alignBadge(block: BadgeBlock, badge: TextView, rootView: ConstraintLayout) {
        badge.text = block.text
        badge.setBackgroundResource(
            when (block.type) {
                BadgeBlock.Type.NEW -> R.drawable.vk_superapp_badge_blue_bg
                BadgeBlock.Type.DISCOUNT -> R.drawable.vk_superapp_badge_red_bg
            }
        )

        val bias = when (block.alignment) {
            HorizontalAlignment.LEFT,
            HorizontalAlignment.CENTER -> 0f

            HorizontalAlignment.RIGHT -> 1f
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        constraintSet.constrainDefaultWidth(badge.id, ConstraintSet.MATCH_CONSTRAINT_WRAP)
        constraintSet.setHorizontalBias(badge.id, bias)
        constraintSet.applyTo(rootView)
    }

    // ripple with rounded bottom corners only
    private fun createRippleBackground(context: Context): Drawable {
        // In the eight-float order, the first four values are the top-left and top-right corners
        // and the last four are the bottom-right and bottom-left.
        val radius = Screen.dp(UniWidgetKit.superappWidgetShapes.widgetCornerRadius).toFloat()
        val radii = floatArrayOf(
            0f,     0f,   0f,     0f,
            radius, radius, radius, radius,
        )
        return DrawableUtils.getRippleDrawable(context, radii)
    }

    /**
     * Creates a single-line, white, 12 sp medium badge with 4 dp side and 1 dp vertical padding
     * and a 16 dp minimum height. The zero width lets alignBadge set the wrap default and the
     * bias. The caller must add and constrain the badge.
     */
    fun inflateBadge(context: Context): TextView {
        return TextView(context).apply {
            id = R.id.vk_uni_widget_badge
            minHeight = Screen.dp(16)
            typeface = FontUtils.robotoMedium(context)
            gravity = Gravity.CENTER
            setPadding(
                BADGE_SIDE_MARGIN,
                Screen.dp(1),
                BADGE_SIDE_MARGIN,
                Screen.dp(1)
            )
            setTextColorRes(R.color.vk_white)
            textSize = 12f
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Items without a url are dropped, and each kept url is paired with its action. The stroke
     * uses the widget background color, so avatar outlines blend into the widget. The count is
     * passed through unchanged.
     */
    fun applyAvatars(
        avatarView: SuperAppStackAvatarView,
        avatarStackBlock: AvatarStackBlock,
        clickListener: ((position: Int, action: WebAction?) -> Unit)? = null
    ) {
        val avatars = avatarStackBlock.items.mapNotNull { block ->
            block.url?.let { Pair(it, block.action) }
        }
        // Drawing order is reversed only above three avatars. For example, four avatars set it to
        // true and three leave it false.
        avatarView.reverseDrawingOrder = avatars.size > 3
        with(uiParams.widgetColors) {
            val context = avatarView.context
            avatarView.setStrokeColor(getWidgetBgColor(context))
        }
        avatarView.show(avatars, avatarStackBlock.count, clickListener)
    }

    companion object {

        /**
         * These are computed once with Screen.dp when the class is initialized. The top margin and
         * the general margin are public for subclasses placing badges.
         */
        val BADGE_TOP_MARGIN = Screen.dp(4)
        /**
         * Used only as the badge's left and right padding in inflateBadge.
         */
        private val BADGE_SIDE_MARGIN = Screen.dp(4)
        val BADGE_MARGIN = Screen.dp(8)
    }
}
