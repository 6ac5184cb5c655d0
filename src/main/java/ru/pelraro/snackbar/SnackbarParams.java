package ru.pelraro.snackbar;

public class SnackbarParams {
}
