package ru.pelraro.snackbar;

/**
 * Told when a snackbar of the screen is gone.
 */
public interface SnackbarListener {
}
