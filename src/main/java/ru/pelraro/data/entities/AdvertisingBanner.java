package ru.pelraro.data.entities;

public class AdvertisingBanner {
    public AdsProvider getCurrentProvider() {
        throw new UnsupportedOperationException();
    }

    public boolean moveToNext() {
        throw new UnsupportedOperationException();
    }

    public void refresh() {
    }
}
