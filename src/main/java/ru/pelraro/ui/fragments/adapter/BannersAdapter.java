package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.data.entities.AdvertisingBanner;

public class BannersAdapter {
    public static class AdBannerHolder {
        public AdvertisingBanner getAdManager() {
            throw new UnsupportedOperationException();
        }
    }

    public static class BannerHolder {
    }

    public static class ReadMailBannerHolder {
    }
}
