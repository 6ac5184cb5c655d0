package ru.pelraro.data.cmd.database;

public class InterstitialAdvertisingContentInfo {
    public InterstitialAdvertisingContentInfo(Object a) {
    }
}
