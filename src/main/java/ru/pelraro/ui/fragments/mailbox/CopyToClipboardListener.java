package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

public class CopyToClipboardListener implements View.OnLongClickListener {
    public CopyToClipboardListener(int a, String t) {
    }
}
