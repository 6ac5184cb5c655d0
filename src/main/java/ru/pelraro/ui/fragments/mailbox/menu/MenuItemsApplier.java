package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;

public class MenuItemsApplier {
    public MenuItemsApplier(Context context) {
    }
}
