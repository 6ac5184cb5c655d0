package ru.pelraro.ui.fragments.mailbox;

import android.graphics.RectF;
import ru.pelraro.ui.fragments.adapter.BannersAdapter;
import ru.pelraro.ui.fragments.adapter.BannersProvider;
import android.content.Context;

public class BannerImpressionListener {
    public BannerImpressionListener(Context context, Type type, BannersProvider bannersProvider) {
    }

    public static class Type {
    }

    public void onBannerVisible(BannersAdapter.BannerHolder holder, RectF visibleRect) {
    }
}
