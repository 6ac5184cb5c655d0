package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.adapter.DfpAdListener;
import android.content.Context;

public class BannerViewabilityTracker {
    public BannerViewabilityTracker(Context context, Type type, DfpAdListener dfpAdListener) {
    }

    public static class Type {
    }
}
