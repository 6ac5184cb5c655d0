package ru.pelraro.ui.fragments.mailbox;

public class ClipboardHelper {
    public ClipboardHelper(int a0, String t, int c2) {
    }
}
