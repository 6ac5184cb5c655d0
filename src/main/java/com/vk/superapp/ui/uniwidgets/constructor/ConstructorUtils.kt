/*
 * Converts widget block styles into pixel sizes, paddings, corner radii and colors, using the
 * shape and color configuration held by UniWidgetKit. Each button metric first maps the style to a
 * ButtonConfig through getButtonShape, then reads one field and passes it through Screen.dp. Image
 * metrics take two steps: the outline picks an ImageConfig, then the size picks an ImageSize
 * inside it, which may be null. Icon metrics pick an ImageSize by icon size alone. Nothing is
 * cached, so every call reads the current UniWidgetKit values.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.content.Context
import com.vk.core.util.Screen
import com.vk.superapp.ui.uniwidgets.UniWidgetKit
import com.vk.superapp.ui.uniwidgets.blocks.ButtonBlock
import com.vk.superapp.ui.uniwidgets.blocks.IconBlock
import com.vk.superapp.ui.uniwidgets.blocks.ImageBlock
import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetShapes

/**
 * Stateless holder of lookups, so call order between the getters does not matter.
 */
object ConstructorUtils {

    /**
     * Every button getter repeats the getButtonShape lookup instead of sharing a resolved config,
     * so each value reflects the configuration at the moment of its own call.
     */
    internal fun getButtonIconHeight(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconConfig.height)
    }

    internal fun getButtonIconWidth(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconConfig.width)
    }

    internal fun getButtonIconTopPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconPadding.top)
    }

    internal fun getButtonIconBottomPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconPadding.bottom)
    }

    internal fun getButtonIconLeftPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconPadding.left)
    }

    internal fun getButtonIconRightPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconPadding.right)
    }

    /**
     * Reads marginToText, the icon's spacing toward the text, scaled with Screen.dp like the
     * paddings.
     */
    internal fun getButtonIconMargin(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.iconConfig.marginToText)
    }

    /**
     * Text paddings come from textPadding, a separate block from iconPadding, so icon and text
     * insets can differ within one style.
     */
    internal fun getButtonTextLeftPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.textPadding.left)
    }

    internal fun getButtonTextRightPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.textPadding.right)
    }

    internal fun getButtonTextTopPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.textPadding.top)
    }

    internal fun getButtonTextBottomPadding(buttonStyle: ButtonBlock.Style): Int {
        val shape = getButtonShape(buttonStyle)
        return Screen.dp(shape.textPadding.bottom)
    }

    /**
     * The result is nullable, so callers must cope with a style that has no background color. The
     * when has no else branch, so adding a Style constant breaks compilation here until it is
     * mapped.
     */
    internal fun getButtonBackground(context: Context, style: ButtonBlock.Style): Int? {
        return when (style) {
            ButtonBlock.Style.PRIMARY -> UniWidgetKit.superappWidgetColors.getButtonPrimaryBackground(context)

            ButtonBlock.Style.SECONDARY -> UniWidgetKit.superappWidgetColors.getButtonSecondaryBackground(context)

            // The text, icon and with-icon variants share the colors of their base style.
            // getButtonShape groups them the same way for sizes.
            ButtonBlock.Style.TERTIARY,
            ButtonBlock.Style.TERTIARY_TEXT,
            ButtonBlock.Style.TERTIARY_ICON,
            ButtonBlock.Style.TERTIARY_WITH_ICON -> UniWidgetKit.superappWidgetColors.getButtonTertiaryBackground(context)

            ButtonBlock.Style.OUTLINE,
            ButtonBlock.Style.OUTLINE_TEXT,
            ButtonBlock.Style.OUTLINE_WITH_ICON,
            ButtonBlock.Style.OUTLINE_ICON -> UniWidgetKit.superappWidgetColors.getButtonOutlineBackground(context)
        }
    }

    /**
     * Unlike the background, the foreground is declared non-null, so every style yields a color.
     */
    internal fun getButtonForeground(context: Context, style: ButtonBlock.Style): Int {
        return when (style) {
            ButtonBlock.Style.PRIMARY -> UniWidgetKit.superappWidgetColors.getButtonPrimaryForeground(context)

            ButtonBlock.Style.SECONDARY -> UniWidgetKit.superappWidgetColors.getButtonSecondaryForeground(context)

            ButtonBlock.Style.TERTIARY,
            ButtonBlock.Style.TERTIARY_TEXT,
            ButtonBlock.Style.TERTIARY_ICON,
            ButtonBlock.Style.TERTIARY_WITH_ICON -> UniWidgetKit.superappWidgetColors.getButtonTertiaryForeground(context)

            ButtonBlock.Style.OUTLINE,
            ButtonBlock.Style.OUTLINE_TEXT,
            ButtonBlock.Style.OUTLINE_WITH_ICON,
            ButtonBlock.Style.OUTLINE_ICON -> UniWidgetKit.superappWidgetColors.getButtonOutlineForeground(context)
        }
    }

    /**
     * Example: the SMALL icon size reads icons.small and converts its width with Screen.dp.
     */
    internal fun getIconWidth(iconStyle: IconBlock.Style): Int {
        return Screen.dp(getIconSize(iconStyle.size).width)
    }

    internal fun getIconHeight(iconStyle: IconBlock.Style): Int {
        return Screen.dp(getIconSize(iconStyle.size).height)
    }

    /**
     * The radius is returned as stored in the config, without the Screen.dp conversion applied to
     * width and height.
     */
    internal fun getIconCornerRadius(iconStyle: IconBlock.Style): Int {
        return getIconSize(iconStyle.size).cornerRadius
    }

    /**
     * With Size.NONE, getImageSize returns null, so 0 is passed to Screen.dp. For example, a
     * CIRCLE outline with size NONE yields Screen.dp(0) whatever the circle shape's sizes are.
     */
    internal fun getImageViewWidth(imageStyle: ImageBlock.Style): Int {
        val shape = getImageShape(imageStyle)
        val size = getImageSize(imageStyle.size, shape)
        return Screen.dp(size?.width ?: 0)
    }

    internal fun getImageViewHeight(imageStyle: ImageBlock.Style): Int {
        val shape = getImageShape(imageStyle)
        val size = getImageSize(imageStyle.size, shape)
        return Screen.dp(size?.height ?: 0)
    }

    /**
     * Returns 0 for Size.NONE, and like the icon radius it is not scaled by Screen.dp.
     */
    internal fun getImageCornerRadius(imageStyle: ImageBlock.Style): Int {
        val shape = getImageShape(imageStyle)
        val size = getImageSize(imageStyle.size, shape)
        return size?.cornerRadius ?: 0
    }

    /**
     * Each of the five outlines has its own ImageConfig, so one size name such as MEDIUM can mean
     * different dimensions per outline.
     */
    private fun getImageShape(imageStyle: ImageBlock.Style): SuperappWidgetShapes.ImageConfig {
        return when (imageStyle.outline) {
            ImageBlock.Style.Outline.CIRCLE -> UniWidgetKit.superappWidgetShapes.imageShapes.circleShape
            ImageBlock.Style.Outline.SQUARE -> UniWidgetKit.superappWidgetShapes.imageShapes.squareShape
            ImageBlock.Style.Outline.APP -> UniWidgetKit.superappWidgetShapes.imageShapes.appShape
            ImageBlock.Style.Outline.POSTER -> UniWidgetKit.superappWidgetShapes.imageShapes.posterShape
            ImageBlock.Style.Outline.TV -> UniWidgetKit.superappWidgetShapes.imageShapes.tvShape
        }
    }

    /**
     * NONE is the only branch that yields null, and the public image getters turn that null into
     * 0.
     */
    private fun getImageSize(size: ImageBlock.Style.Size, shape: SuperappWidgetShapes.ImageConfig): SuperappWidgetShapes.ImageSize? {
        return when (size) {
            ImageBlock.Style.Size.SMALL -> shape.small
            ImageBlock.Style.Size.MEDIUM -> shape.medium
            ImageBlock.Style.Size.LARGE -> shape.large
            ImageBlock.Style.Size.NONE -> null
        }
    }

    /**
     * Only two icon sizes exist, and neither maps to null, so the icon getters need no fallback.
     */
    private fun getIconSize(size: IconBlock.Size): SuperappWidgetShapes.ImageSize {
        return when (size) {
            IconBlock.Size.SMALL -> UniWidgetKit.superappWidgetShapes.icons.small
            IconBlock.Size.MEDIUM -> UniWidgetKit.superappWidgetShapes.icons.medium
        }
    }

    /**
     * Maps ten styles onto four configs. For example, OUTLINE, OUTLINE_TEXT, OUTLINE_WITH_ICON and
     * OUTLINE_ICON all read buttons.outline, so they share one set of icon and text paddings.
     */
    private fun getButtonShape(buttonStyle: ButtonBlock.Style): SuperappWidgetShapes.ButtonConfig {
       return when (buttonStyle) {
            ButtonBlock.Style.PRIMARY -> UniWidgetKit.superappWidgetShapes.buttons.primary
            ButtonBlock.Style.SECONDARY -> UniWidgetKit.superappWidgetShapes.buttons.secondary
            ButtonBlock.Style.TERTIARY -> UniWidgetKit.superappWidgetShapes.buttons.tertiary
            ButtonBlock.Style.OUTLINE -> UniWidgetKit.superappWidgetShapes.buttons.outline
            ButtonBlock.Style.OUTLINE_TEXT -> UniWidgetKit.superappWidgetShapes.buttons.outline
            ButtonBlock.Style.OUTLINE_WITH_ICON -> UniWidgetKit.superappWidgetShapes.buttons.outline
            ButtonBlock.Style.OUTLINE_ICON -> UniWidgetKit.superappWidgetShapes.buttons.outline
            ButtonBlock.Style.TERTIARY_TEXT -> UniWidgetKit.superappWidgetShapes.buttons.tertiary
            ButtonBlock.Style.TERTIARY_ICON -> UniWidgetKit.superappWidgetShapes.buttons.tertiary
            ButtonBlock.Style.TERTIARY_WITH_ICON -> UniWidgetKit.superappWidgetShapes.buttons.tertiary
        }
    }
}
