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

    data class ImageParams(
        val cornerRadius: Int = 0,
        val isRound: Boolean = false,
        val placeholderDrawable: Drawable? = null,
        val strokeColor: Int = 0,
        val strokeWidth: Float = 0f,
        val tintColor: Int? = null
    )
}
