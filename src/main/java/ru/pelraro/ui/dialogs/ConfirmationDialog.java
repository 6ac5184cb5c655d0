/*
 * Common base of the asking dialogs; adds nothing to EditorDialog.
 */
package ru.pelraro.ui.dialogs;

public class ConfirmationDialog extends EditorDialog {
}
