/*
 * Declares the callbacks a read-email banner needs and the kinds of banner it can be styled as.
 * BannerCallback joins showing and hiding, visibility tracking, click handling and per-type
 * styling of one ReadMailBannerHolder; BannerListener adds no methods of its own.
 */
package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.content.AdvertisingItem;

public class ReadEmailAdAdapter {
    public interface BannerCallback extends BannerListener {
        public void hideBanner();

        public boolean isActive();

        public void showBanner(BannersAdapter.ReadMailBannerHolder holder);

        public void trackVisibility(AdViewTracker adItem);

        public HolderClickListener<BannersAdapter.BannerHolder, AdvertisingItem> getClickListener();

        public void applyBannerStyle(ReadEmailAdAdapter.BannerType type, BannersAdapter.ReadMailBannerHolder holder);
    }

    public interface BannerListener {
    }

    public enum BannerType {
        DEFAULT_BANNER,
        BIG_GOOGLE_BANNER,
        BIG_FACEBOOK_BANNER,
        BIG_RB_BANNER,
        BIG_MY_TARGET_BANNER;
    }
}
