package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.AdvertisingBanner;
import androidx.fragment.app.FragmentActivity;

public class SelectionStateHolder {
    public void restore() {
    }

    public void save() {
    }

    public Object bind(FragmentActivity fragmentActivity, AdvertisingBanner advertisingBanner, BannerListener bannerListener, Type type) {
        throw new UnsupportedOperationException();
    }

    public interface BannerListener {
    }

    public static class Type {
    }
}
