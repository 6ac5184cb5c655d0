package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.adapter.BannersProvider;
import android.content.Context;

public class BannerImpressionListener {
    public BannerImpressionListener(Context context, Type type, BannersProvider bannersProvider) {
    }

    public static class Type {
    }
}
