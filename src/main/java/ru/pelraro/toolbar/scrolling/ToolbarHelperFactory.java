package ru.pelraro.toolbar.scrolling;

import android.view.View;
import ru.pelraro.ui.fragments.view.ScrollableViewPager;

public class ToolbarHelperFactory {
    public static ActionModeHelper create(ScrollableViewPager scrollableViewPager, View view, Object c) {
        throw new UnsupportedOperationException();
    }
}
