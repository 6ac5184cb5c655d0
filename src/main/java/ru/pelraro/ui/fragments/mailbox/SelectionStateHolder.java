package ru.pelraro.ui.fragments.mailbox;

public class SelectionStateHolder {
    public void restore() {
    }

    public void save() {
    }
}
