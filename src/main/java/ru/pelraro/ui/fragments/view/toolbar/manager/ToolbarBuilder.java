/*
 * Wraps a config and a toolbar in an anonymous controller. Each applyStyle call reads the config's
 * navigation icon anew, so the icon follows whatever getNavigationIconRes returns at that moment.
 */
package ru.pelraro.ui.fragments.view.toolbar.manager;

import androidx.appcompat.widget.Toolbar;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;

/**
 * Builds a screen's toolbar controller: it shows the configured navigation icon.
 */
public class ToolbarBuilder {

    /**
     * The controller holds the given config and toolbar references for its whole life.
     */
    public ToolbarController build(ToolbarHost host, final ToolbarConfig config, final Toolbar toolbar) {
        return new ToolbarController() {
            @Override
            public ToolbarConfig getConfiguration() {
                return config;
            }

            @Override
            public void applyStyle() {
                toolbar.setNavigationIcon(config.getNavigationIconRes());
            }
        };
    }
}
