package ru.pelraro.ui.readmail;

import android.content.ClipboardManager;

public class ClipboardChangeListener {
    public ClipboardChangeListener(ClipboardManager clipboardManager) {
    }
}
