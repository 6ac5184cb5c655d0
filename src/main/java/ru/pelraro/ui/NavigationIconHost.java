package ru.pelraro.ui;

import android.graphics.drawable.Drawable;

/**
 * A screen whose toolbar's navigation icon its pages set.
 */
public interface NavigationIconHost {
    void setNavigationIcon(Drawable icon);
}
