package ru.pelraro.logic.content;

public class ContactMeta {
    public static ContactMeta parse(String s) {
        throw new UnsupportedOperationException();
    }
}
