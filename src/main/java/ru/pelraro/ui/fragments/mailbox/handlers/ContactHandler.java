package ru.pelraro.ui.fragments.mailbox.handlers;

public class ContactHandler {
    public interface Callback {
    }
}
