package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.FragmentActivity;

public class ClipboardHelper {
    public ClipboardHelper(int a0, String t, int c2) {
    }

    public void copy(FragmentActivity fragmentActivity) {
    }
}
