package ru.pelraro.data.entities;

public class AdLocation {
    public enum Type {
        MESSAGE,
        MSG_BODY,
        MESSAGEBELOW,
        READ;
    }

    public static Object withType(Type type) {
        throw new UnsupportedOperationException();
    }
}
