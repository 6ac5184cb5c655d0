package ru.pelraro.ui.fragments.view;

public class ContactItem {
    public String getName() {
        throw new UnsupportedOperationException();
    }

    public String getEmail() {
        throw new UnsupportedOperationException();
    }

    public boolean isFull() {
        throw new UnsupportedOperationException();
    }

    public boolean isMuted() {
        throw new UnsupportedOperationException();
    }

    public String getAvatarUrl() {
        throw new UnsupportedOperationException();
    }

    public Object getAvatarOptions() {
        throw new UnsupportedOperationException();
    }

    public boolean isExpanded() {
        throw new UnsupportedOperationException();
    }
}
