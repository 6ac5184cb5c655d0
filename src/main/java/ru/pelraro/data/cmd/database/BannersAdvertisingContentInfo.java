package ru.pelraro.data.cmd.database;

public class BannersAdvertisingContentInfo {
    public BannersAdvertisingContentInfo(Object a) {
    }

    public BannersAdvertisingContentInfo withParticipants(String s) {
        throw new UnsupportedOperationException();
    }
}
