package ru.pelraro.ui.fragments.settings;

import ru.pelraro.toolbar.scrolling.ActionModeHelper;
import ru.pelraro.ui.readmail.ReadActivity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

public class BaseSettingsActivity {
    public static boolean isShowImagesEnabled(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }

    public static boolean isThreadModeEnabled(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException();
    }

    public static boolean isBannersEnabled(Context context) {
        throw new UnsupportedOperationException();
    }

    public static ActionModeHelper isScrollHideEnabled(ReadActivity readActivity) {
        throw new UnsupportedOperationException();
    }
}
