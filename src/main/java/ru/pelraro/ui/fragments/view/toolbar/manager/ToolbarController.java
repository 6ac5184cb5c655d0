package ru.pelraro.ui.fragments.view.toolbar.manager;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;

public interface ToolbarController {
    ToolbarConfig getConfiguration();
}
