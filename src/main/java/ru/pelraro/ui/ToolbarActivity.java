package ru.pelraro.ui;

import ru.pelraro.toolbar.scrolling.ActionModeHelper;

public class ToolbarActivity {
    public ActionModeHelper getToolbarAnimator() {
        throw new UnsupportedOperationException();
    }
}
