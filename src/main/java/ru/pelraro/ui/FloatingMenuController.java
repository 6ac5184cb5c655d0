package ru.pelraro.ui;

public class FloatingMenuController {
    public void performAction() {
    }

    public void reset() {
    }

    public void onActionModeFinished() {
    }

    public void onActionModeStarted() {
    }

    public void onCreate() {
    }

    public void updateButtons(boolean a0, boolean b1, boolean c2, boolean d3) {
    }
}
