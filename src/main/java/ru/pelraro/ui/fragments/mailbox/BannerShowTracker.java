package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.adapter.BannersPositionProvider;
import android.content.Context;

public class BannerShowTracker {
    public BannerShowTracker(Context context, Type type, BannersPositionProvider bannersPositionProvider) {
    }

    public static class Type {
    }
}
