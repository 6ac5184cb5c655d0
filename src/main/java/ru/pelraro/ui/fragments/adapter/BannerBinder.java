package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.data.entities.AdvertisingParameters;

public class BannerBinder {
    public static class Params {
    }

    public ScrollCallback getScrollListener() {
        throw new UnsupportedOperationException();
    }

    public Object getBanner() {
        throw new UnsupportedOperationException();
    }

    public void release() {
    }

    public interface ScrollCallback {
    }

    public void setParameters(AdvertisingParameters advertisingParameters) {
    }
}
