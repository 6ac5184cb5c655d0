package ru.pelraro.ui.fragments;

/**
 * An action kept until the screen is ready to run it.
 */
public class DelayedAction {

    private Runnable action;

    public boolean isSet() {
        return action != null;
    }

    public Runnable get() {
        return action;
    }

    public void set(Runnable action) {
        this.action = action;
    }

    public void reset() {
        action = null;
    }
}
