package ru.pelraro.ui.auth;

/**
 * Hears how a sign-in ended.
 */
public interface LoginEventsListener {
    /** errorCode: the server's code (601: wrong login or password). */
    void onLoginError(int errorCode);

    void onLoginReady();
}
