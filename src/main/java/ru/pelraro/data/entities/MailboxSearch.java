package ru.pelraro.data.entities;

public class MailboxSearch {
    public static Object createSearchForFrom(String s) {
        throw new UnsupportedOperationException();
    }
}
