/*
 * Holds the size and corner-radius settings for widget parts: the widget itself, images in five
 * shapes with three size tiers each, icons, table icons and four kinds of button. Each class is
 * built through a nested Builder that starts from fixed defaults, and any setter replaces one
 * default before build() makes the object. The top-level build() uses shared companion instances
 * for image shapes and button shapes when none were set. All properties are read-only vals.
 */
package com.vk.superapp.ui.uniwidgets.config

class SuperappWidgetShapes(
    val widgetCornerRadius: Int,
    val imageShapes: ImageShapes,
    val icons: IconConfig,
    val tableIcon: TableIconSizes,
    val headerIcon: ImageSize,
    val avatarIcon: ImageSize,
    val buttons: ButtonShapes,
) {
    companion object {
        /**
         * The lazy defaults are created on the first build() that needs them, and after that every
         * such build reuses the same instance.
         */
        private val defaultImageShapes by lazy { ImageShapes.Builder().build() }
        private val defaultButtonShapes by lazy { ButtonShapes.Builder().build() }
        /**
         * This default is created eagerly when the companion initializes, and each Builder that
         * never calls setTableIcon hands on this same instance.
         */
        private val defaultTableIconSizes = TableIconSizes.Builder().build()
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class Builder {
        private var widgetCornerRadius = 14
        /**
         * Null means "not set", so build() falls back to the shared default.
         */
        private var imageShapes: ImageShapes? = null

        private var icons = IconConfig(
            small = ImageSize(24, 24, 6),
            medium = ImageSize(36, 36, 6),
        )

        private var tableIconSizes = defaultTableIconSizes
        private var headerIcon = ImageSize(24, 24, 6)
        /**
         * A corner radius equal to half the 36 side makes the avatar round.
         */
        private var avatarIcon = ImageSize(36, 36, 18)
        private var buttonShapes: ButtonShapes? = null

        /**
         * Each setter returns the same builder through apply so calls can chain, and a repeated
         * setter overwrites the earlier value.
         */
        fun setWidgetCornerRadius(radius: Int) = apply { widgetCornerRadius = radius }
        fun setImageShapes(shapes: ImageShapes) = apply { imageShapes = shapes }
        fun setIcons(icons: IconConfig) = apply { this.icons = icons }
        fun setTableIcon(sizes: TableIconSizes) = apply { tableIconSizes = sizes }
        fun setHeaderIcon(header: ImageSize) = apply { headerIcon = header }
        fun setAvatarIcon(avatar: ImageSize) = apply { avatarIcon = avatar }
        fun setButtonShapes(shapes: ButtonShapes) = apply { buttonShapes = shapes }

        /**
         * For example, Builder().setWidgetCornerRadius(8).build() gives radius 8, the companion's
         * image and button shapes, and the builder's default icon sizes.
         */
        fun build() = SuperappWidgetShapes(
            widgetCornerRadius = widgetCornerRadius,
            imageShapes = imageShapes ?: defaultImageShapes,
            icons = icons,
            tableIcon = tableIconSizes,
            headerIcon = headerIcon,
            avatarIcon = avatarIcon,
            buttons = buttonShapes ?: defaultButtonShapes,
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class ImageShapes(
        val circleShape: ImageConfig,
        val squareShape: ImageConfig,
        val appShape: ImageConfig,
        val tvShape: ImageConfig,
        val posterShape: ImageConfig
    ) {
        @Suppress("MemberVisibilityCanBePrivate", "unused")
        class Builder {
            /**
             * Each tier's radius is half its side (48 to 24, 56 to 28, 88 to 44), so images in
             * this shape render as circles.
             */
            private var circleShape = ImageConfig(
                small = ImageSize(48, 48, 24),
                medium = ImageSize(56, 56, 28),
                large = ImageSize(88, 88, 44)
            )

            private var squareShape = ImageConfig(
                small = ImageSize(48, 48, 4),
                medium = ImageSize(56, 56, 4),
                large = ImageSize(88, 88, 6)
            )

            private var appShape = ImageConfig(
                small = ImageSize(48, 48, 10),
                medium = ImageSize(56, 56, 12),
                large = ImageSize(88, 88, 18)
            )

            /**
             * Every tier keeps a 4:3 width-to-height ratio, for example 48 by 36.
             */
            private var tvShape = ImageConfig(
                small = ImageSize(48, 36, 4),
                medium = ImageSize(56, 42, 4),
                large = ImageSize(88, 66, 6)
            )

            /**
             * Posters are taller than wide, about 48 by 65 in the small tier.
             */
            private var posterShape = ImageConfig(
                small = ImageSize(48, 65, 4),
                medium = ImageSize(56, 76, 4),
                large = ImageSize(88, 120, 6)
            )

            fun setCircleShape(shape: ImageConfig) = apply { circleShape = shape }
            fun setSquareShape(shape: ImageConfig) = apply { squareShape = shape }
            fun setAppShape(shape: ImageConfig) = apply { appShape = shape }
            fun setTvShape(shape: ImageConfig) = apply { tvShape = shape }
            fun setPosterShape(shape: ImageConfig) = apply { posterShape = shape }

            fun build() = ImageShapes(
                circleShape = circleShape,
                squareShape = squareShape,
                appShape = appShape,
                tvShape = tvShape,
                posterShape = posterShape,
            )
        }
    }

    @Suppress("MemberVisibilityCanBePrivate", "unused")
    class TableIconSizes(
        val circleSize: ImageSize,
        val squareSize: ImageSize,
        val appSize: ImageSize,
    ) {
        @Suppress("MemberVisibilityCanBePrivate")
        class Builder {
            /**
             * A radius of 12 on a 24 square makes this size round, while the square and app sizes
             * keep rounded corners.
             */
            private var circleSize = ImageSize(24, 24, 12)
            private var squareSize = ImageSize(24, 24, 4)
            private var appSize = ImageSize(24, 24, 6)

            fun setCircleSize(shape: ImageSize) = apply { circleSize = shape }
            fun setSquareSize(shape: ImageSize) = apply { squareSize = shape }
            fun setAppSize(shape: ImageSize) = apply { appSize = shape }

            fun build() = TableIconSizes(circleSize, squareSize, appSize)
        }
    }

    /**
     * As a data class it compares by width, height and radius, so equal sizes from different
     * builders are equal.
     */
    data class ImageSize(
        val width: Int,
        val height: Int,
        val cornerRadius: Int
    )

    /**
     * Groups the three size tiers that ImageShapes keeps for each shape.
     */
    data class ImageConfig(
        val small: ImageSize,
        val medium: ImageSize,
        val large: ImageSize
    )

    data class IconConfig(
        val small: ImageSize,
        val medium: ImageSize
    )

    data class ButtonShapes(
        val primary: ButtonConfig,
        val secondary: ButtonConfig,
        val tertiary: ButtonConfig,
        val outline: ButtonConfig
    ) {
        class Builder {
            /**
             * These three values are vals shared by all four button kinds, so the defaults for
             * primary, secondary, tertiary and outline start out identical.
             */
            private val iconConfig = ButtonIconConfig(16, 16, 6)
            /**
             * The order is left, top, right, bottom, so text padding puts 6.5 above and 7.5 below,
             * 14 in total vertically.
             */
            private val textPadding = ButtonPadding(16f, 6.5f, 16f, 7.5f)
            private val iconPadding = ButtonPadding(12f, 7f, 12f, 7f)

            private var primary = ButtonConfig(textPadding, iconPadding, iconConfig)
            private var secondary = ButtonConfig(textPadding, iconPadding, iconConfig)
            private var tertiary = ButtonConfig(textPadding, iconPadding, iconConfig)
            private var outline = ButtonConfig(textPadding, iconPadding, iconConfig)

            fun setPrimary(primary: ButtonConfig) = apply { this.primary = primary }
            fun setSecondary(secondary: ButtonConfig) = apply { this.secondary = secondary }
            fun setTertiary(tertiary: ButtonConfig) = apply { this.tertiary = tertiary }
            fun setOutline(outline: ButtonConfig) = apply { this.outline = outline }

            fun build() = ButtonShapes(primary, secondary, tertiary, outline)
        }
    }

    data class ButtonConfig(
        val textPadding: ButtonPadding,
        val iconPadding: ButtonPadding,
        val iconConfig: ButtonIconConfig
    )

    data class ButtonPadding(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float,
    )

    /**
     * marginToText sets the gap between a button's icon and its text.
     */
    data class ButtonIconConfig(
        val width: Int,
        val height: Int,
        val marginToText: Int
    )
}
