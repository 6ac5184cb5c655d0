package ru.pelraro.logic.content;

import androidx.fragment.app.FragmentActivity;

public enum Permission {
    READ_CONTACTS;

    public boolean isGranted(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }

    public Object getName() {
        throw new UnsupportedOperationException();
    }
}
