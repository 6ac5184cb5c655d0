package com.vk.core.ui.image

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes

/**
 * A view that shows an image loaded from a URL, a resource or a drawable.
 */
interface VKImageController<V : View> {
    val view: V

    fun load(url: String?, params: ImageParams)

    fun load(@DrawableRes resId: Int, params: ImageParams)

    fun load(drawable: Drawable?, params: ImageParams)

    fun load(drawable: Drawable) = load(drawable, ImageParams())

    enum class ScaleType { CENTER_CROP }

    /**
     * [cornerRadius] in dp; a squircle's [squircleCurvature]; [cornerRadiusPx] in pixels.
     */
    data class ImageParams(
        val cornerRadius: Int = 0,
        val isRound: Boolean = false,
        val placeholderDrawable: Drawable? = null,
        val strokeColor: Int = 0,
        val strokeWidth: Float = 0f,
        val tintColor: Int? = null,
        val cornerRadiusPx: Int = 0,
        val scaleType: ScaleType? = null,
        val squircleCurvature: Double = 0.0
    ) {
        /**
         * The catalog's form: its icons are squircles, their curvature given as [cornerRadius] or
         * [squircleCurvature]; [placeholder] shows while the image loads.
         */
        constructor(
            cornerRadius: Double = 0.0,
            cornerRadiusPx: Int = 0,
            scaleType: ScaleType? = null,
            placeholder: Drawable? = null,
            tintColor: Int? = null,
            strokeColor: Int = 0,
            strokeWidth: Float = 0f,
            squircleCurvature: Double = 0.0
        ) : this(
            placeholderDrawable = placeholder,
            strokeColor = strokeColor,
            strokeWidth = strokeWidth,
            tintColor = tintColor,
            cornerRadiusPx = cornerRadiusPx,
            scaleType = scaleType,
            squircleCurvature = if (squircleCurvature != 0.0) squircleCurvature else cornerRadius
        )
    }
}
