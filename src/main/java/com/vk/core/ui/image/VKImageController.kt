package com.vk.core.ui.image

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A view that shows an image loaded from a URL or a drawable, with a placeholder while it loads.
 */
interface VKImageController<V : View> {
    val view: V

    fun load(url: String?, params: ImageParams)

    fun load(drawable: Drawable?, params: ImageParams)

    fun load(drawable: Drawable) = load(drawable, ImageParams())

    enum class ScaleType { CENTER_CROP }

    /**
     * [cornerRadius] and [squircleCurvature] round the image in dp, [cornerRadiusPx] in pixels.
     */
    data class ImageParams(
        val cornerRadius: Double = 0.0,
        val cornerRadiusPx: Int = 0,
        val scaleType: ScaleType? = null,
        val placeholder: Drawable? = null,
        val tintColor: Int? = null,
        val strokeColor: Int = 0,
        val strokeWidth: Float = 0f,
        val squircleCurvature: Double = 0.0
    )
}
