package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.Attach;

public class ClickAction {
    public static ClickAction forUrl(String s) {
        throw new UnsupportedOperationException();
    }

    public static ClickAction forAttach(String s, Attach attach) {
        throw new UnsupportedOperationException();
    }

    public String getUrl() {
        throw new UnsupportedOperationException();
    }

    public Attach getAttach() {
        throw new UnsupportedOperationException();
    }
}
