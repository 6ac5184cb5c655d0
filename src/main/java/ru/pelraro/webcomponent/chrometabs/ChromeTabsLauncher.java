package ru.pelraro.webcomponent.chrometabs;

public class ChromeTabsLauncher {
    public ChromeTabsLauncher(String s) {
    }
}
