package ru.pelraro.toolbar.scrolling;

import android.view.View;

public class ToolbarViewListener {
    public ToolbarViewListener(View view) {
    }
}
