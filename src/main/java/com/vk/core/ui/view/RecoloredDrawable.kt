package com.vk.core.ui.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** [drawable] painted in [color] (its shape kept); an absent drawable draws nothing. */
class RecoloredDrawable(drawable: Drawable?, color: Int) :
    LayerDrawable(arrayOf(drawable?.mutate() ?: ColorDrawable(0))) {
    init {
        drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
