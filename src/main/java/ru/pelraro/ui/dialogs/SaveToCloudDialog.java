package ru.pelraro.ui.dialogs;

public class SaveToCloudDialog extends BaseResultDialog {
}
