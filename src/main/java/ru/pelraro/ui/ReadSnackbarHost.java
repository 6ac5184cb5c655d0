package ru.pelraro.ui;

public interface ReadSnackbarHost {
    Object getActionModeCallback();
}
