package ru.pelraro.ui;

import ru.pelraro.snackbar.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.toolbar.scrolling.ActionModeHelper;

/**
 * The read screen as a snackbar host: it also follows and replaces the snackbar shown.
 */
public interface ReadSnackbarHost extends SnackbarHost {
    ActionModeHelper.ActionModeCallback getActionModeCallback();

    boolean isSnackbarShowing(SnackbarParams params);

    void updateSnackbar(SnackbarParams previous, SnackbarParams newParams);
}
