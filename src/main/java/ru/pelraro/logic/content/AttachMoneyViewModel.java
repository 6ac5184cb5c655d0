package ru.pelraro.logic.content;

public class AttachMoneyViewModel {
    public Object getId() {
        throw new UnsupportedOperationException();
    }
}
