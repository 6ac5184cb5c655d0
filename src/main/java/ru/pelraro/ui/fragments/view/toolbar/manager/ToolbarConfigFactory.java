package ru.pelraro.ui.fragments.view.toolbar.manager;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;
import android.content.Context;

public class ToolbarConfigFactory {
    public ToolbarConfigFactory(Context context) {
    }

    public ToolbarConfig create() {
        throw new UnsupportedOperationException();
    }
}
