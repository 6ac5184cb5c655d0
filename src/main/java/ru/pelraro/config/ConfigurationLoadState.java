package ru.pelraro.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.utils.Locator;

/**
 * Whether the configuration has been loaded; work that needs it waits here until it is.
 */
public class ConfigurationLoadState {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean loaded;

    public static ConfigurationLoadState from(Context context) {
        return Locator.from(context).locate(ConfigurationLoadState.class);
    }

    /**
     * Runs the action now if the configuration is loaded, else once it is.
     */
    public void runWhenLoaded(Runnable action) {
        synchronized (this) {
            if (!loaded) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    public void onLoaded() {
        List<Runnable> actions;
        synchronized (this) {
            loaded = true;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
