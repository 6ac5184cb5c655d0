package ru.pelraro.ui.readmail;

import android.content.ClipboardManager;

/**
 * Listens to the clipboard while the read screen is resumed; nothing in the screen acts on a change.
 */
public class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public ClipboardChangeListener(ClipboardManager clipboardManager) {
    }

    @Override
    public void onPrimaryClipChanged() {
    }
}
