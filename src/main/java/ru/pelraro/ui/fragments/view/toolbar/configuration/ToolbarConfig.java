package ru.pelraro.ui.fragments.view.toolbar.configuration;

public class ToolbarConfig {
    public int getShadowVisibility() {
        throw new UnsupportedOperationException();
    }
}
