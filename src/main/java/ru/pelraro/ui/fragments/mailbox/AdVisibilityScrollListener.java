package ru.pelraro.ui.fragments.mailbox;

import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import android.content.Context;

public class AdVisibilityScrollListener {
    public AdVisibilityScrollListener(Context context, Type type, AdViewTracker adViewTracker) {
    }

    public static class Type {
    }

    public void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
    }
}
