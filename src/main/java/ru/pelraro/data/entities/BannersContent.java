package ru.pelraro.data.entities;

public class BannersContent {
    public boolean getLocation() {
        throw new UnsupportedOperationException();
    }

    public Object getBanners() {
        throw new UnsupportedOperationException();
    }
}
