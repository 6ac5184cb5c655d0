package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.drawable.Drawable;

public class VectorDrawableHelper {
    public static void applyTint(Drawable drawable, int b) {
    }
}
