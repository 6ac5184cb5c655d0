package ru.pelraro.logic.content;

public class AttachMoneyViewModel {
    public String getId() {
        throw new UnsupportedOperationException();
    }
}
