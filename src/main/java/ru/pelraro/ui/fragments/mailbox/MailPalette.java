package ru.pelraro.ui.fragments.mailbox;

public class MailPalette {
    public MailPalette(boolean a0, int b1, int c2) {
    }
}
