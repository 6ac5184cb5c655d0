/*
 * Built from a context, an ad location type and a banners provider, none of which it keeps;
 * onBannerVisible takes a holder and its visible rectangle.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.AdLocation;
import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersProvider;
import android.content.Context;

public class BannerImpressionListener {
    public BannerImpressionListener(Context context, AdLocation.Type type, BannersProvider bannersProvider) {
    }

    void onBannerVisible(BannersAdapter.BannerHolder holder, RectF visibleRect) {
    }
}
