/*
 * Collects a message and a duration through chained calls and shows them as an Android Toast. Each
 * of from, create, newBuilder and builder returns a fresh builder on the same context, with an
 * empty message and long duration. success, error, withLayout and withDefaults return this and
 * change nothing.
 */
package ru.pelraro.util.notification;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds a short notice to the user after an action (archived, muted, failed) and shows it.
 */
public class ActionSnackbarBuilder {

    private final Context context;
    /**
     * Stays empty until message is called, so show before that displays an empty toast.
     */
    private CharSequence message = "";
    private int duration = Toast.LENGTH_LONG;

    private ActionSnackbarBuilder(Context context) {
        this.context = context;
    }

    public static ActionSnackbarBuilder from(Context context) {
        return new ActionSnackbarBuilder(context);
    }

    public static ActionSnackbarBuilder create(Context context) {
        return from(context);
    }

    /**
     * Starts over from the defaults instead of copying this builder's message or duration.
     */
    public ActionSnackbarBuilder newBuilder() {
        return new ActionSnackbarBuilder(context);
    }

    public ActionSnackbarBuilder builder() {
        return newBuilder();
    }

    public ActionSnackbarBuilder success() {
        return this;
    }

    public ActionSnackbarBuilder error() {
        return this;
    }

    public ActionSnackbarBuilder withLayout() {
        return this;
    }

    public ActionSnackbarBuilder withDefaults() {
        return this;
    }

    public ActionSnackbarBuilder message(int messageRes) {
        // Resolves the resource now with the builder's context; an unknown id throws
        // Resources.NotFoundException.
        return message(context.getString(messageRes));
    }

    public ActionSnackbarBuilder message(CharSequence message) {
        this.message = message;
        return this;
    }

    public ActionSnackbarBuilder withMessage(CharSequence message) {
        return message(message);
    }

    /**
     * Nothing sets it back to long on this builder.
     */
    public ActionSnackbarBuilder shortDuration() {
        duration = Toast.LENGTH_SHORT;
        return this;
    }

    public void show() {
        Toast.makeText(context, message, duration).show();
    }
}
