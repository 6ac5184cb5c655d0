package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.ui.fragments.adapter.ReadEmailAdAdapter;
import ru.pelraro.data.entities.AdvertisingBanner;
import androidx.fragment.app.FragmentActivity;

public class SelectionStateHolder {
    public void restore() {
    }

    public void save() {
    }

    public SelectionStateHolder bind(FragmentActivity fragmentActivity, AdvertisingBanner advertisingBanner, ReadEmailAdAdapter.BannerListener bannerListener, AdLocation.Type type) {
        throw new UnsupportedOperationException();
    }

    public void show() {
    }
}
