package ru.pelraro.logic.content;

import android.app.Activity;

import ru.pelraro.snackbar.SnackbarDelegate;

/**
 * Follows how far the user read through the folder, for the full-screen ad that shows after
 * some messages; only while the screen is started.
 */
public class InterstitialsController {

    private final SnackbarDelegate snackbar;
    private Activity attached;
    private HeaderProgress progress;

    public InterstitialsController(Activity activity, SnackbarDelegate snackbar) {
        this.snackbar = snackbar;
    }

    public void attach(Activity activity) {
        attached = activity;
    }

    public void detach() {
        attached = null;
    }

    public void onProgressUpdated(HeaderProgress progress) {
        if (attached != null) {
            this.progress = progress;
        }
    }
}
