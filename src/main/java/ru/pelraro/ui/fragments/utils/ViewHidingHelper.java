package ru.pelraro.ui.fragments.utils;

import android.view.View;

public class ViewHidingHelper {
    public ViewHidingHelper(View view) {
    }

    public boolean hide() {
        throw new UnsupportedOperationException();
    }

    public boolean show() {
        throw new UnsupportedOperationException();
    }
}
