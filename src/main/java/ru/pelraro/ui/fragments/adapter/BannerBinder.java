package ru.pelraro.ui.fragments.adapter;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import ru.pelraro.data.entities.AdvertisingParameters;

public class BannerBinder {
    public static class Params {
        public static Object forAdView(PublisherAdView publisherAdView) {
            throw new UnsupportedOperationException();
        }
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
