package ru.pelraro.data.entities;

import ru.pelraro.logic.content.AdvertisingContent;
import java.util.List;

public class BannersContent extends AdvertisingContent<AdvertisingBanner> {
    public AdLocation getLocation() {
        throw new UnsupportedOperationException();
    }

    public List<AdvertisingBanner> getBanners() {
        throw new UnsupportedOperationException();
    }
}
