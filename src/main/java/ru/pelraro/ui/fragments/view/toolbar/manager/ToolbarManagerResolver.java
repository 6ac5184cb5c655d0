package ru.pelraro.ui.fragments.view.toolbar.manager;

/**
 * An activity whose toolbar its fragments configure.
 */
public interface ToolbarManagerResolver {
    ToolbarController getToolbarManager();
}
