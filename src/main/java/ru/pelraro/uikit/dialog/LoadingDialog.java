package ru.pelraro.uikit.dialog;

public class LoadingDialog {
    public void dismiss() {
    }
}
