package ru.pelraro.logic.content;

import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;

public class AdsManager {
    public interface Callback {
    }

    public enum Screen {
        ;
    }

    public Object request(BannersAdvertisingContentInfo bannersAdvertisingContentInfo) {
        throw new UnsupportedOperationException();
    }
}
