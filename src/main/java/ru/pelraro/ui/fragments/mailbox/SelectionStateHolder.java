/*
 * bind sets the activity, banner and callback that show then relies on, so bind must run first.
 * show walks the banner's providers one by one: each myTarget slot loads an interstitial ad only
 * to learn whether an ad is there, and the first that has one gets a banner view built from the
 * banner's own title and handed to the callback. restore and save do nothing.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.View;
import android.widget.TextView;

import com.my.mail.R;
import com.my.target.ads.InterstitialAd;

import ru.pelraro.data.entities.AdLocation;
import ru.pelraro.data.entities.AdsProvider;
import ru.pelraro.logic.content.AdvertisingItem;
import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.ReadEmailAdAdapter;
import ru.pelraro.data.entities.AdvertisingBanner;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import androidx.fragment.app.FragmentActivity;

/**
 * The ad banner of a place of a page (above or below the message), bound to the place's callback:
 * shown once one of its ad networks, tried in turn, has an ad for its slot (the myTarget SDK asked
 * for each myTarget slot; the other networks fill no such place); with none the place is emptied.
 */
public class SelectionStateHolder {

    private FragmentActivity activity;
    private AdvertisingBanner banner;
    private ReadEmailAdAdapter.BannerCallback callback;

    public void restore() {
    }

    public void save() {
    }

    /**
     * The listener is cast to BannerCallback, so a listener of any other type fails here with
     * ClassCastException; the type argument is not kept.
     */
    public SelectionStateHolder bind(FragmentActivity fragmentActivity, AdvertisingBanner advertisingBanner, ReadEmailAdAdapter.BannerListener bannerListener, AdLocation.Type type) {
        activity = fragmentActivity;
        banner = advertisingBanner;
        callback = (ReadEmailAdAdapter.BannerCallback) bannerListener;
        return this;
    }

    public void show() {
        banner.refresh();
        tryNext(banner, callback);
    }

    private void tryNext(final AdvertisingBanner banner, final ReadEmailAdAdapter.BannerCallback callback) {
        // No provider is left, so the place is hidden, but only while the callback is still
        // active.
        if (!banner.moveToNext()) {
            if (callback.isActive()) {
                callback.hideBanner();
            }
            return;
        }
        // Providers of any other type are skipped by calling tryNext again at once, one stack
        // frame per skipped provider.
        if (banner.getCurrentProvider().getType() != AdsProvider.Type.MY_TARGET) {
            tryNext(banner, callback);
            return;
        }
        final InterstitialAd ad = new InterstitialAd(banner.getCurrentProvider().getSlot(), activity);
        ad.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(InterstitialAd loaded) {
                // The interstitial is only a probe: it is destroyed on load or on no ad and never
                // displayed, and the banner shown is built from the banner's own title.
                ad.destroy();
                if (callback.isActive()) {
                    showBanner(banner, callback);
                }
            }

            @Override
            public void onNoAd(String reason, InterstitialAd none) {
                ad.destroy();
                // This slot has no ad, so the next provider is tried, from inside the ad's
                // listener after the load ends.
                tryNext(banner, callback);
            }

            @Override
            public void onClick(InterstitialAd clicked) {
            }

            @Override
            public void onDisplay(InterstitialAd displayed) {
            }

            @Override
            public void onDismiss(InterstitialAd dismissed) {
            }

            @Override
            public void onVideoCompleted(InterstitialAd completed) {
            }
        });
        ad.load();
    }

    private void showBanner(AdvertisingBanner banner, final ReadEmailAdAdapter.BannerCallback callback) {
        MailsBannerView view = new MailsBannerView(activity);
        view.setId(R.id.item_view_base_internal);
        TextView title = new TextView(activity);
        title.setText(banner.getTitle());
        view.addView(title);
        final BannersAdapter.ReadMailBannerHolder holder = new BannersAdapter.ReadMailBannerHolder(view, banner);
        // The callback styles the holder as a big myTarget banner before it shows the holder and
        // tracks its visibility.
        callback.applyBannerStyle(ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER, holder);
        callback.showBanner(holder);
        callback.trackVisibility(new AdViewTracker());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the view goes to the callback's click listener with the holder and a
                // new AdvertisingItem.
                callback.getClickListener().onClick(holder, new AdvertisingItem());
            }
        });
    }
}
