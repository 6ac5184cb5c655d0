/*
 * Built from a context, an ad location type and a banners position provider, none of which it
 * keeps; onBannerShown takes a holder and a rectangle.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.AdLocation;
import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersPositionProvider;
import android.content.Context;

public class BannerShowTracker {
    public BannerShowTracker(Context context, AdLocation.Type type, BannersPositionProvider bannersPositionProvider) {
    }

    void onBannerShown(BannersAdapter.BannerHolder holder, RectF rect) {
    }
}
