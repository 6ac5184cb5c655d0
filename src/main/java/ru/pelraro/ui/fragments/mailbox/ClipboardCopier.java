package ru.pelraro.ui.fragments.mailbox;

public class ClipboardCopier {
    public ClipboardCopier(int a0, String t, int c2) {
    }
}
