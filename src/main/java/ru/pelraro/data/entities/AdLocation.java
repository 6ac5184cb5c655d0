package ru.pelraro.data.entities;

import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;

public class AdLocation {
    public enum Type {
        MESSAGE,
        MSG_BODY,
        MESSAGEBELOW,
        READ;
    }

    public static BannersAdvertisingContentInfo withType(Type type) {
        throw new UnsupportedOperationException();
    }

    public Type getType() {
        throw new UnsupportedOperationException();
    }
}
