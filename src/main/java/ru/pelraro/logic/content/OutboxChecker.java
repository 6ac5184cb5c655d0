package ru.pelraro.logic.content;

public class OutboxChecker {
    public static boolean isOutbox(Object a) {
        throw new UnsupportedOperationException();
    }
}
