/*
 * getConfiguration is the only abstract method, and every other method has a default. An
 * implementation can therefore supply just the config.
 */
package ru.pelraro.ui.fragments.view.toolbar.manager;

import androidx.annotation.DrawableRes;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;

/**
 * Keeps a screen's toolbar in line with its configuration.
 */
public interface ToolbarController {

    ToolbarConfig getConfiguration();

    /**
     * What the toolbar shows now.
     */
    class State {
        private final int navigationIconRes;

        public State(@DrawableRes int navigationIconRes) {
            this.navigationIconRes = navigationIconRes;
        }

        @DrawableRes
        public int getNavigationIconRes() {
            return navigationIconRes;
        }
    }

    default ToolbarConfig getConfig() {
        return getConfiguration();
    }

    /**
     * By default init does no more than refresh, and refresh is empty unless it is overridden.
     */
    default void init() {
        refresh();
    }

    default void applyStyle() {
    }

    default void refresh() {
    }

    /**
     * Makes a new State on each call from the config's navigation icon; with
     * ToolbarConfigFactory's config that icon is ic_arrow_down.
     */
    default State getState() {
        return new State(getConfiguration().getNavigationIconRes());
    }
}
