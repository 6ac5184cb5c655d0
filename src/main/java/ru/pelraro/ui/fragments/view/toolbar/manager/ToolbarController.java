package ru.pelraro.ui.fragments.view.toolbar.manager;

public class ToolbarController {
    public void refresh() {
    }

    public int getState() {
        throw new UnsupportedOperationException();
    }

    public Object getConfig() {
        throw new UnsupportedOperationException();
    }

    public void init() {
    }

    public void applyStyle() {
    }
}
