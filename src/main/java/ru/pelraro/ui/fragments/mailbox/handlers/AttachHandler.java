/*
 * Declares a callback with two attachment events: one by part id, one by Uri.
 */
package ru.pelraro.ui.fragments.mailbox.handlers;

import android.net.Uri;

public class AttachHandler {
    public interface Callback {
        public void onAttachClicked(String partId);

        public void onAttachUri(Uri uri);
    }
}
