package ru.pelraro.ui;

import ru.pelraro.toolbar.scrolling.ActionModeHelper;

/**
 * A screen with a toolbar that hides and shows with scrolling through its action-mode helper.
 */
public abstract class ToolbarActivity extends BaseMailActivity {

    public abstract ActionModeHelper getActionModeHelper();

    public ActionModeHelper getToolbarAnimator() {
        return getActionModeHelper();
    }
}
