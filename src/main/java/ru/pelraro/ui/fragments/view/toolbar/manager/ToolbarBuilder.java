package ru.pelraro.ui.fragments.view.toolbar.manager;

import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;
import ru.pelraro.ui.readmail.ReadActivity;

public class ToolbarBuilder {
    public ToolbarController build(ReadActivity readActivity, ToolbarConfig toolbarConfig, CustomToolbar customToolbar) {
        throw new UnsupportedOperationException();
    }
}
