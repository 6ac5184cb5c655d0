package ru.pelraro.ui.fragments.view.toolbar.manager;

public interface ToolbarHost {
    Object getToolbarController();
}
