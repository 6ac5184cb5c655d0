package ru.pelraro.ui.fragments.mailbox;

public class ContextProvider {
    public static class Default {
    }
}
