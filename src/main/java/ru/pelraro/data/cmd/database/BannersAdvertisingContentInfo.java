package ru.pelraro.data.cmd.database;

public class BannersAdvertisingContentInfo {
    public BannersAdvertisingContentInfo(Object a) {
    }

    public Object withParticipants(String s) {
        throw new UnsupportedOperationException();
    }
}
