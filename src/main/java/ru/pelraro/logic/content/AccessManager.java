package ru.pelraro.logic.content;

import ru.pelraro.ui.BaseMailActivity;

/**
 * Runs an activity's access events; a refusal makes the activity show its access-denied state.
 */
public class AccessManager extends AccessProcessor {

    public AccessManager(final BaseMailActivity activity) {
        super(activity, new Listener() {
            @Override
            public void onAccessDenied(FragmentAccessEvent<?, ?> event, AccessibilityException reason) {
                activity.handleAccessDenied();
            }
        });
    }
}
