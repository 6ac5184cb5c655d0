/*
 * Holds a Builder that is made from a context and behaves exactly as AppCompat's
 * AlertDialog.Builder does.
 */
package ru.pelraro.uikit.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog.
 */
public class MailAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
