package ru.pelraro.ui.fragments.view.toolbar.configuration;

import android.view.View;

/**
 * How a screen's toolbar looks: its menus, icons, tint and shadow.
 */
public interface ToolbarConfig {
    int getBonusScreenMenu();

    int getBonusScreenNavigationIcon();

    int getDefaultNavigationIcon();

    /**
     * The menu of the read screen's toolbar.
     */
    default int getMenuRes() {
        return getBonusScreenMenu();
    }

    default int getNavigationIconRes() {
        return getDefaultNavigationIcon();
    }

    default int getIconTint(boolean disabled) {
        return 0xFF808080;
    }

    default int getShadowVisibility() {
        return View.VISIBLE;
    }
}
