package ru.pelraro.ui.fragments.mailbox;

public class BannerState {
    public void update() {
    }

    public boolean hasPending() {
        throw new UnsupportedOperationException();
    }

    public long getPending() {
        throw new UnsupportedOperationException();
    }
}
