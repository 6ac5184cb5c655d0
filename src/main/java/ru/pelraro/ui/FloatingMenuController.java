package ru.pelraro.ui;

/**
 * The read screen's floating menu: its buttons follow the message shown.
 */
public interface FloatingMenuController {
    void onCreate();

    void performAction();

    void reset();

    void onActionModeStarted();

    void onActionModeFinished();

    void updateButtons(boolean visible, boolean enabled, boolean expanded, boolean outbox);
}
