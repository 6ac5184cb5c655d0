package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.adapter.AdViewTracker;
import android.content.Context;

public class AdVisibilityScrollListener {
    public AdVisibilityScrollListener(Context context, Type type, AdViewTracker adViewTracker) {
    }

    public static class Type {
    }
}
