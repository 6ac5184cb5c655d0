package ru.pelraro.ui.dialogs;

import android.content.Intent;

public class WebViewMenu {
    public static class Builder {
    }

    public static class Item {
    }

    public static WebViewMenu.Item getItem(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
