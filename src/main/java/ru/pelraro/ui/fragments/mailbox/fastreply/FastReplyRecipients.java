package ru.pelraro.ui.fragments.mailbox.fastreply;

public class FastReplyRecipients {
    public FastReplyRecipients(Object a0, Object b1, Object c2) {
    }
}
