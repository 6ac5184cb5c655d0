package ru.pelraro.data.entities;

public class AdvertisingBanner {
    public Object getCurrentProvider() {
        throw new UnsupportedOperationException();
    }

    public boolean moveToNext() {
        throw new UnsupportedOperationException();
    }
}
