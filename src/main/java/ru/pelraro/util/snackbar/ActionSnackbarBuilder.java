package ru.pelraro.util.snackbar;

public class ActionSnackbarBuilder {
}
