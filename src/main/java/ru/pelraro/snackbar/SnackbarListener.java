package ru.pelraro.snackbar;

public interface SnackbarListener {
}
