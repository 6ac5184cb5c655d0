package ru.pelraro.ui.fragments.view;

public class ContactItem {
    public Object getName() {
        throw new UnsupportedOperationException();
    }

    public Object getEmail() {
        throw new UnsupportedOperationException();
    }

    public Object isFull() {
        throw new UnsupportedOperationException();
    }

    public boolean isMuted() {
        throw new UnsupportedOperationException();
    }

    public Object getAvatarUrl() {
        throw new UnsupportedOperationException();
    }

    public Object getAvatarOptions() {
        throw new UnsupportedOperationException();
    }

    public boolean isExpanded() {
        throw new UnsupportedOperationException();
    }
}
