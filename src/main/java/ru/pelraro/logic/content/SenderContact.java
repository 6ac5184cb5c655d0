package ru.pelraro.logic.content;

public class SenderContact {
    public String getEmail() {
        throw new UnsupportedOperationException();
    }

    public CharSequence getName() {
        throw new UnsupportedOperationException();
    }

    public CharSequence getPhone() {
        throw new UnsupportedOperationException();
    }
}
