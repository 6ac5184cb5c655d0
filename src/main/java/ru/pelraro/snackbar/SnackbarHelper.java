/*
 * from throws UnsupportedOperationException on every call; show accepts snackbar params and does
 * nothing.
 */
package ru.pelraro.snackbar;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class SnackbarHelper {
    public static SnackbarHelper from(MailViewFragment mailViewFragment) {
        throw new UnsupportedOperationException();
    }

    public void show(SnackbarParams snackbarParams) {
    }
}
