package ru.pelraro.ui;

import ru.pelraro.snackbar.SnackbarParams;

public interface ReadSnackbarHost {
    Object getActionModeCallback();

    public void showSnackbar(SnackbarParams params);

    public boolean isSnackbarShowing(SnackbarParams params);

    public void updateSnackbar(SnackbarParams previous, SnackbarParams newParams);
}
