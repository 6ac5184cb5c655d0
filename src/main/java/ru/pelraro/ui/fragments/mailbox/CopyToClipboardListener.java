package ru.pelraro.ui.fragments.mailbox;

public class CopyToClipboardListener {
    public CopyToClipboardListener(int a, String t) {
    }
}
