package ru.pelraro.auth;

/** Where a screen shows an error. */
public interface ErrorView {
    void showError(String text);

    void hideError();
}
