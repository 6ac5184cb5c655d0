package ru.pelraro.snackbar;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class SnackbarHelper {
    public static Object from(MailViewFragment mailViewFragment) {
        throw new UnsupportedOperationException();
    }
}
