package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.AdLocation;
import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import android.content.Context;

public class AdVisibilityScrollListener {
    public AdVisibilityScrollListener(Context context, AdLocation.Type type, AdViewTracker adViewTracker) {
    }

    public void computeBounds(BannersAdapter.BannerHolder holder, RectF bounds) {
    }
}
