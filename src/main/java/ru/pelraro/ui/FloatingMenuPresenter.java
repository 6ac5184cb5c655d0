/*
 * Keeps the last visible, enabled and outbox flags from updateButtons plus an action-mode flag,
 * and redraws the button through show after every change; performAction forwards to the hosting
 * activity's reply listener.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.FloatingMenuFragment;

/**
 * Drives the floating reply button: hidden during action mode and for outbox messages, enabled
 * once the message is loaded; its action replies through the host.
 */
public class FloatingMenuPresenter implements FloatingMenuController {

    private final FloatingMenuFragment view;
    private boolean visible;
    private boolean enabled;
    private boolean outbox;
    /**
     * Set only by the action-mode callbacks; reset leaves it alone, so an action mode in progress
     * still hides the button after a reset.
     */
    private boolean actionMode;

    public FloatingMenuPresenter(FloatingMenuFragment view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        reset();
    }

    @Override
    public void performAction() {
        // Nothing happens while the button is disabled, without a view, or when the hosting
        // activity does not implement ReplyMenuListener.
        if (enabled && view != null && view.getActivity() instanceof BaseReplyMenuFragment.ReplyMenuListener) {
            ((BaseReplyMenuFragment.ReplyMenuListener) view.getActivity()).onReply();
        }
    }

    @Override
    public void reset() {
        visible = false;
        enabled = false;
        show();
    }

    @Override
    public void onActionModeStarted() {
        actionMode = true;
        show();
    }

    @Override
    public void onActionModeFinished() {
        actionMode = false;
        show();
    }

    @Override
    public void updateButtons(boolean visible, boolean enabled, boolean expanded, boolean outbox) {
        this.visible = visible;
        this.enabled = enabled;
        this.outbox = outbox;
        show();
    }

    private void show() {
        if (view != null) {
            // Example: visible=true, outbox=false, actionMode=true gives a hidden button, while
            // enabled passes through as it is.
            view.showButton(visible && !actionMode && !outbox, enabled);
        }
    }
}
