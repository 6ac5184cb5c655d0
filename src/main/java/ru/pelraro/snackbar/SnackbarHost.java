package ru.pelraro.snackbar;

/**
 * A screen that shows snackbars.
 */
public interface SnackbarHost {
    void showSnackbar(SnackbarParams params);
}
