package ru.pelraro.snackbar;

public class SnackbarParams {
    public Object setMessage(String s) {
        throw new UnsupportedOperationException();
    }
}
