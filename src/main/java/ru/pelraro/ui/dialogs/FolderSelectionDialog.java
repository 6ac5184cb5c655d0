package ru.pelraro.ui.dialogs;

public class FolderSelectionDialog extends EditorDialog {
}
