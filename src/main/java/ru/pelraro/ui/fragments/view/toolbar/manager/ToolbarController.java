package ru.pelraro.ui.fragments.view.toolbar.manager;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;

/**
 * Keeps a screen's toolbar in line with its configuration.
 */
public class ToolbarController {

    /**
     * What the toolbar shows now.
     */
    public static class State {
        private final int navigationIconRes;

        State(@DrawableRes int navigationIconRes) {
            this.navigationIconRes = navigationIconRes;
        }

        @DrawableRes
        public int getNavigationIconRes() {
            return navigationIconRes;
        }
    }

    private final ToolbarHost host;
    private final ToolbarConfig config;
    private final Toolbar toolbar;
    private State state;

    ToolbarController(ToolbarHost host, ToolbarConfig config, Toolbar toolbar) {
        this.host = host;
        this.config = config;
        this.toolbar = toolbar;
        this.state = new State(config.getNavigationIconRes());
    }

    public void init() {
        refresh();
    }

    public void applyStyle() {
        toolbar.setNavigationIcon(config.getNavigationIconRes());
    }

    public void refresh() {
        state = new State(config.getNavigationIconRes());
    }

    public State getState() {
        return state;
    }

    public ToolbarConfig getConfig() {
        return config;
    }
}
