package ru.pelraro.ui.readmail;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Remembers the last text put on the clipboard while the read screen is resumed.
 */
public class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    private final ClipboardManager clipboardManager;
    private CharSequence lastText;

    public ClipboardChangeListener(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        lastText = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).getText() : null;
    }

    public CharSequence getLastText() {
        return lastText;
    }
}
