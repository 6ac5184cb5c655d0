package ru.pelraro.data.entities;

import ru.pelraro.logic.content.AdvertisingContent;
import java.util.List;

/**
 * The ad banners of one place of a screen (above or below a message's body).
 */
public class BannersContent extends AdvertisingContent<AdvertisingBanner> {

    private final AdLocation location;
    private final List<AdvertisingBanner> banners;

    public BannersContent(AdLocation location, List<AdvertisingBanner> banners) {
        this.location = location;
        this.banners = banners;
    }

    public AdLocation getLocation() {
        return location;
    }

    public List<AdvertisingBanner> getBanners() {
        return banners;
    }
}
