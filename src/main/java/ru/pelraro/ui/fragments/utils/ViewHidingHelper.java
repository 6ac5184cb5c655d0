package ru.pelraro.ui.fragments.utils;

import android.view.View;

/**
 * Shows and hides a view (the header's recipients block).
 */
public class ViewHidingHelper {
    private final View view;

    public ViewHidingHelper(View view) {
        this.view = view;
    }

    public boolean hide() {
        view.setVisibility(View.GONE);
        return true;
    }

    public boolean show() {
        view.setVisibility(View.VISIBLE);
        return true;
    }
}
