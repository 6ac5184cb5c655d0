package ru.pelraro.toolbar.scrolling;

import android.view.View;

/**
 * Builds the toolbar helper of a screen whose toolbar sits over a scrolling view.
 */
public final class ToolbarHelperFactory {

    private ToolbarHelperFactory() {
    }

    public static ActionModeHelper create(View scrollingView, View toolbarView, boolean hideOnScroll) {
        return new ActionModeHelper(new ActionModeHelper.Options(hideOnScroll));
    }
}
