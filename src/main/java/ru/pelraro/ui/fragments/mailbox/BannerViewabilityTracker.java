package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.AdLocation;
import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.DfpAdListener;
import android.content.Context;

public class BannerViewabilityTracker {
    public BannerViewabilityTracker(Context context, AdLocation.Type type, DfpAdListener dfpAdListener) {
    }

    public void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
    }
}
