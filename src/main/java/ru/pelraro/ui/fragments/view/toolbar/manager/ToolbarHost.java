package ru.pelraro.ui.fragments.view.toolbar.manager;

import android.view.View;

public interface ToolbarHost {
    Object getToolbarController();

    public boolean isReadScreen();

    public void onFloatingMenuAction();

    public int getHeaderTopMargin(boolean showSearch);

    public View getScrollableView();
}
