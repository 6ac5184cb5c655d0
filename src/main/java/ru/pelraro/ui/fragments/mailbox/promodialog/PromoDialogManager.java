/*
 * Its factory's create builds a new PromoDialogController on each call, so each controller keeps
 * its own once-shown flag.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog;

import android.content.Context;

public class PromoDialogManager {
    public static class Factory {
        public static PromoDialogController create(Context context) {
            return new PromoDialogController(context);
        }
    }
}
