package ru.pelraro.snackbar;

public class SnackbarDelegate {
    public void showSnackbar(SnackbarParams snackbarParams) {
    }

    public boolean isSnackbarShowing(SnackbarParams snackbarParams) {
        throw new UnsupportedOperationException();
    }

    public void updateSnackbar(SnackbarParams snackbarParams0, SnackbarParams snackbarParams1) {
    }
}
