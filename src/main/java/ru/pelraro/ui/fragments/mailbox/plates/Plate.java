package ru.pelraro.ui.fragments.mailbox.plates;

public class Plate {
    public interface CloseListener {
    }

    public interface Listener {
    }
}
