package ru.pelraro.ui.snackbar;

import ru.pelraro.ui.readmail.ReadActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class SnackbarController {
    public SnackbarController(ViewGroup viewGroup, LayoutInflater layoutInflater, ReadActivity readActivity) {
    }
}
