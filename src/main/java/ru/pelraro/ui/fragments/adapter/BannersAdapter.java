package ru.pelraro.ui.fragments.adapter;

public class BannersAdapter {
    public static class AdBannerHolder {
    }

    public static class BannerHolder {
    }

    public static class ReadMailBannerHolder {
    }
}
