package ru.pelraro.ui.fragments.view.toolbar.configuration;

public class ToolbarConfig {
    public Object getShadowVisibility() {
        throw new UnsupportedOperationException();
    }
}
