package ru.pelraro.ui.dialogs;

/**
 * A dialog that edits messages.
 */
public class EditorDialog extends MailDialog {
}
