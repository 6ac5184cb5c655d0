package ru.pelraro.ui.fragments.view.toolbar.manager;

import androidx.appcompat.widget.Toolbar;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;

/**
 * Builds a screen's toolbar controller.
 */
public class ToolbarBuilder {

    public ToolbarController build(ToolbarHost host, ToolbarConfig config, Toolbar toolbar) {
        return new ToolbarController(host, config, toolbar);
    }
}
