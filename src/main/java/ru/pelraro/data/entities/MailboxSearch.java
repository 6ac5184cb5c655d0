package ru.pelraro.data.entities;

public class MailboxSearch {
    public static MailboxSearch createSearchForFrom(String s) {
        throw new UnsupportedOperationException();
    }
}
