package ru.pelraro.ui.fragments.mailbox.handlers;

public class EmailHandler {
    public interface Callback {
    }
}
