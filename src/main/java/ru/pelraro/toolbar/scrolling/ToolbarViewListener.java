package ru.pelraro.toolbar.scrolling;

import android.view.View;

/**
 * Shows or hides a toolbar view as the helper says.
 */
public class ToolbarViewListener {

    private final View view;

    public ToolbarViewListener(View view) {
        this.view = view;
    }

    public void onVisibilityChanged(boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
