/*
 * A holder hierarchy for banner rows: the base holder only wraps its view, the ad holder also
 * keeps the banner object it was built with, and the read-mail holder exposes its root view as
 * bannerView. BannersAdapter itself is only a container for these nested classes.
 */
package ru.pelraro.ui.fragments.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.data.entities.AdvertisingBanner;

/**
 * The ad banners of the read screen, one holder each.
 */
public class BannersAdapter {

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public BannerHolder(View itemView) {
            super(itemView);
        }
    }

    public static class AdBannerHolder extends BannerHolder {
        private final AdvertisingBanner adManager;

        public AdBannerHolder(View itemView, AdvertisingBanner adManager) {
            super(itemView);
            this.adManager = adManager;
        }

        public AdvertisingBanner getAdManager() {
            return adManager;
        }
    }

    public static class ReadMailBannerHolder extends AdBannerHolder {
        public final View bannerView;

        public ReadMailBannerHolder(View itemView, AdvertisingBanner adManager) {
            super(itemView, adManager);
            // bannerView is the holder's own root view, not a child view found inside it.
            this.bannerView = itemView;
        }
    }
}
