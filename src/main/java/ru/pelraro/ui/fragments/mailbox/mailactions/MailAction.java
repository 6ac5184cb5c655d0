package ru.pelraro.ui.fragments.mailbox.mailactions;

public class MailAction {
    public void remove() {
    }
}
