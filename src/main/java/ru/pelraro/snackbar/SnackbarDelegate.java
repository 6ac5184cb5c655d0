package ru.pelraro.snackbar;

/**
 * Shows one snackbar at a time in a screen.
 */
public interface SnackbarDelegate {
    void showSnackbar(SnackbarParams params);

    boolean isSnackbarShowing(SnackbarParams params);

    void updateSnackbar(SnackbarParams previous, SnackbarParams params);
}
