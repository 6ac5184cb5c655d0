package ru.pelraro.ui.fragments.mailbox.handlers;

public class AttachHandler {
    public interface Callback {
    }
}
