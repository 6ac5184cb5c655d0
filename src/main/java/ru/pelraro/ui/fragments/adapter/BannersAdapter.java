package ru.pelraro.ui.fragments.adapter;

public class BannersAdapter {
    public static class AdBannerHolder {
        public Object getAdManager() {
            throw new UnsupportedOperationException();
        }
    }

    public static class BannerHolder {
    }

    public static class ReadMailBannerHolder {
    }
}
