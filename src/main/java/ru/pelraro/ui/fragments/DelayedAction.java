package ru.pelraro.ui.fragments;

/**
 * An action kept until the screen is ready to run it. Nothing in the read screen defers an
 * action, so none is ever kept.
 */
public class DelayedAction {

    private Runnable action;

    public boolean isSet() {
        return action != null;
    }

    public Runnable get() {
        return action;
    }

    public void reset() {
        action = null;
    }
}
