package ru.pelraro.ui.dialogs;

public class WaitForActionDialogComplereFactory {
}
