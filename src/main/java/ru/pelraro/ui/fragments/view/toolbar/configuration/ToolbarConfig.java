package ru.pelraro.ui.fragments.view.toolbar.configuration;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;

/**
 * How the read screen's toolbar looks: its menu, icons, tint and shadow.
 */
public class ToolbarConfig {

    private final int menuRes;
    private final int navigationIconRes;
    private final int iconTint;
    private final int iconTintDisabled;

    public ToolbarConfig(@MenuRes int menuRes, @DrawableRes int navigationIconRes, @ColorInt int iconTint,
            @ColorInt int iconTintDisabled) {
        this.menuRes = menuRes;
        this.navigationIconRes = navigationIconRes;
        this.iconTint = iconTint;
        this.iconTintDisabled = iconTintDisabled;
    }

    public int getShadowVisibility() {
        return View.VISIBLE;
    }

    @MenuRes
    public int getMenuRes() {
        return menuRes;
    }

    @DrawableRes
    public int getNavigationIconRes() {
        return navigationIconRes;
    }

    @ColorInt
    public int getIconTint(boolean disabled) {
        return disabled ? iconTintDisabled : iconTint;
    }
}
