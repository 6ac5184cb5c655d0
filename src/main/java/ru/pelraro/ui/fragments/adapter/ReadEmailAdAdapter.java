package ru.pelraro.ui.fragments.adapter;

public class ReadEmailAdAdapter {
    public interface BannerCallback {
    }

    public static class BannerListener {
    }

    public enum BannerType {
        ;
    }
}
