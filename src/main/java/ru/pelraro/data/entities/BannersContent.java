package ru.pelraro.data.entities;

import java.util.List;

public class BannersContent {
    public AdLocation getLocation() {
        throw new UnsupportedOperationException();
    }

    public List<AdvertisingBanner> getBanners() {
        throw new UnsupportedOperationException();
    }
}
