package ru.pelraro.ui.fragments.mailbox;

import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersPositionProvider;
import android.content.Context;

public class BannerShowTracker {
    public BannerShowTracker(Context context, Type type, BannersPositionProvider bannersPositionProvider) {
    }

    public static class Type {
    }

    public void onBannerShown(BannersAdapter.BannerHolder holder, RectF rect) {
    }
}
