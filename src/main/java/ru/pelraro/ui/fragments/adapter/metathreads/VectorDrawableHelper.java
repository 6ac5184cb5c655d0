/*
 * Sets one tint colour on the drawable through DrawableCompat; the drawable passed in is itself
 * changed.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints icons in a colour.
 */
public class VectorDrawableHelper {
    public static void applyTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
