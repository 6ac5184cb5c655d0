package ru.pelraro.snackbar;

public class SnackbarHost {
}
