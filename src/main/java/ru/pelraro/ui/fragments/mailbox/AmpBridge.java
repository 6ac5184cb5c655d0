package ru.pelraro.ui.fragments.mailbox;

public class AmpBridge {
    public interface Listener {
    }
}
