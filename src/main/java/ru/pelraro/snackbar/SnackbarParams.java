/*
 * A fluent holder of one snackbar's settings: each setter stores its value and returns this so
 * calls chain, and the getters read the values back.
 */
package ru.pelraro.snackbar;

import android.view.View;

/**
 * What a snackbar shows: a message, how long, and an optional action.
 */
public class SnackbarParams {

    private String message;
    /**
     * Kept unless setDuration is called; message, action text and action stay null until they are
     * set.
     */
    private int duration = 2750;
    private String actionText;
    private View.OnClickListener action;

    public SnackbarParams setMessage(String message) {
        this.message = message;
        return this;
    }

    public SnackbarParams setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Text and listener are set together, so a later call replaces both.
     */
    public SnackbarParams setAction(String actionText, View.OnClickListener action) {
        this.actionText = actionText;
        this.action = action;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }

    public String getActionText() {
        return actionText;
    }

    public View.OnClickListener getAction() {
        return action;
    }
}
