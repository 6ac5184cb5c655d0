package ru.pelraro.ui.fragments.view.toolbar.configuration;

/**
 * Resources of the toolbar's look.
 */
public interface ToolbarConfig {
    int getBonusScreenMenu();

    int getBonusScreenNavigationIcon();

    int getDefaultNavigationIcon();
}
