package ru.pelraro.ui.fragments.mailbox;

import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.DfpAdListener;
import android.content.Context;

public class BannerViewabilityTracker {
    public BannerViewabilityTracker(Context context, Type type, DfpAdListener dfpAdListener) {
    }

    public static class Type {
    }

    public void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
    }
}
