/*
 * Context and activity helpers: colour and drawable lookups through the compat libraries and the
 * theme, finding the activity behind a wrapped context, and a one-time callback when an activity
 * is destroyed.
 */
package com.vk.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.vk.lifecycle.ActivityLifecycleListenerAdapter
import com.vk.palette.VkThemeHelperBase

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * The activity this context is or wraps, or null.
 */
fun Context.toActivitySafe(): Activity? {
    var context: Context? = this
    // Walks down the baseContext links until an activity is found; a context that is not a wrapper
    // ends the search with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(this, id)

/** The colour the theme gives [attr]. */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int = VkThemeHelperBase.resolveColor(this, attr)

/** Runs [action] when this activity is destroyed. */
fun Activity.doOnDestroy(action: () -> Unit) {
    application.registerActivityLifecycleCallbacks(object : ActivityLifecycleListenerAdapter() {
        override fun onActivityDestroyed(activity: Activity) {
            // Lifecycle callbacks fire for every activity of the application, so other activities
            // are ignored, and unregistering first makes the action run only once.
            if (activity !== this@doOnDestroy) return
            application.unregisterActivityLifecycleCallbacks(this)
            action()
        }
    })
}
