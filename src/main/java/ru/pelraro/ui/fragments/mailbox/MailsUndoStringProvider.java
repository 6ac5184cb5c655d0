package ru.pelraro.ui.fragments.mailbox;

public class MailsUndoStringProvider {
    public MailsUndoStringProvider(int a) {
    }
}
