/*
 * Provides view helpers for auth screens: round avatar image parameters, and fonts read from
 * styled attributes with a family-name fallback.
 */
package com.vk.auth.utils

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.vk.auth.common.R
import com.vk.core.ui.image.VKImageController
import com.vk.palette.VkThemeHelperBase

internal object VkAuthViewUtils {

    /**
     * Builds a round avatar with a half-dp stroke in the theme's image border color. The
     * placeholder defaults to the 64dp user icon.
     */
    fun createAvatarImageParams(context: Context, @DrawableRes placeholderRes: Int = R.drawable.vk_user_placeholder_icon_64): VKImageController.ImageParams {
        return VKImageController.ImageParams(
            isRound = true,
            placeholderDrawable = AppCompatResources.getDrawable(context, placeholderRes),
            strokeWidth = AuthUtils.dp(0.5f),
            strokeColor = VkThemeHelperBase.resolveColor(context, R.attr.vk_image_border)
        )
    }

    fun getFont(context: Context, ta: TypedArray, @StyleableRes index: Int): Typeface? {
        // -1 marks a missing resource. Loading it fails, and the catch below turns that failure
        // into null.
        val resId = ta.getResourceId(index, -1)
        return try {
            ResourcesCompat.getFont(context, resId)
        } catch (e: Exception) {
            // A null font, whether from failure or absence, falls through to reading the attribute
            // as a family name. For example, "sans-serif-medium" gives a normal-weight typeface.
            // The result is null if neither is present.
            null
        } ?: ta.getString(index)?.let<String, Typeface?> { fontFamily ->
            Typeface.create(fontFamily, Typeface.NORMAL)
        }
    }
}
