/*
 * Theme helpers that resolve colour attributes from a context's theme and apply them to view
 * backgrounds and drawable tints. They also set the navigation bar colour from a style. The
 * tinting getDrawable builds on the plain loader and on resolveColor.
 */
package com.vk.palette

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.vk.core.ui.themes.NavigationBarStyle

object VkThemeHelperBase {
    fun updateNavigationBarByStyle(window: Window, style: NavigationBarStyle) {
        // Applies the colour that the NavigationBarStyle carries.
        window.navigationBarColor = style.color
    }

    /** The colour the context's theme gives [attr]. */
    fun resolveColor(context: Context, @AttrRes attr: Int): Int =
        TypedValue().also { context.theme.resolveAttribute(attr, it, true) }.data

    fun getDrawable(context: Context, @DrawableRes res: Int): Drawable? = AppCompatResources.getDrawable(context, res)

    /** The drawable tinted with the theme's colour of [tintAttr]. */
    fun getDrawable(context: Context, @DrawableRes res: Int, @AttrRes tintAttr: Int): Drawable? =
        getDrawable(context, res)?.mutate()?.apply { setColorFilter(resolveColor(context, tintAttr), PorterDuff.Mode.SRC_IN) }

    fun setDynamicBackgroundColor(view: View, @AttrRes attr: Int) = view.setBackgroundColor(resolveColor(view.context, attr))
}
