/*
 * Shows a string resource as a short Toast, set up through chained calls on a fresh instance.
 */
package ru.pelraro.util.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user.
 */
public class ToastMaker {

    private final Context context;
    /**
     * Empty until setText, so show before it displays an empty toast.
     */
    private CharSequence text = "";

    private ToastMaker(Context context) {
        this.context = context;
    }

    public static ToastMaker from(Context context) {
        return new ToastMaker(context);
    }

    /**
     * Returns this unchanged; the toast looks the same either way.
     */
    public ToastMaker error() {
        return this;
    }

    public ToastMaker setText(int textRes) {
        text = context.getString(textRes);
        return this;
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
