package ru.pelraro.logic.content;

import ru.pelraro.snackbar.SnackbarDelegate;
import ru.pelraro.ui.readmail.ReadActivity;

public class InterstitialsController {
    public void onProgressUpdated(HeaderProgress headerProgress) {
    }

    public InterstitialsController(ReadActivity readActivity, SnackbarDelegate snackbarDelegate) {
    }

    public void attach(ReadActivity readActivity) {
    }

    public void detach() {
    }
}
