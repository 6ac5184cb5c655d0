package ru.pelraro.webcomponent.chrometabs;

import androidx.fragment.app.FragmentActivity;

public class ChromeTabsLauncher {
    public ChromeTabsLauncher(String s) {
    }

    public void launch(FragmentActivity fragmentActivity) {
    }
}
