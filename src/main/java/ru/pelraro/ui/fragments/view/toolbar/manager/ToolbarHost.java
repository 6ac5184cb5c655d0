/*
 * An interface only. A screen supplies its toolbar controller and action-mode pieces, and answers
 * layout questions such as the header's top margin with or without search.
 */
package ru.pelraro.ui.fragments.view.toolbar.manager;

import android.view.View;

import ru.pelraro.toolbar.scrolling.ActionModeHelper;

/**
 * A screen with a managed toolbar.
 */
public interface ToolbarHost {
    ToolbarController getToolbarController();

    ActionModeHelper getActionModeHelper();

    ActionModeHelper.ActionModeCallback getActionModeCallback();

    View getScrollableView();

    boolean isReadScreen();

    int getHeaderTopMargin(boolean showSearch);

    void onFloatingMenuAction();
}
