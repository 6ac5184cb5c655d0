package ru.pelraro.ui.auth;

/**
 * How the login screen looks on one step, and where that step shows an error.
 */
public interface StepScreen {
    void apply();

    void showError(String text);
}
