package ru.pelraro.ui.dialogs;

public class ActionCompleteDialog extends BaseResultDialog {
}
