package ru.pelraro.ui.fragments.mailbox.fastreply;

public class FastReplyView {
    public interface Listener {
    }
}
