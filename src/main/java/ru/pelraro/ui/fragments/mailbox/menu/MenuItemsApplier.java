package ru.pelraro.ui.fragments.mailbox.menu;

import android.view.Menu;
import android.content.Context;

public class MenuItemsApplier {
    public MenuItemsApplier(Context context) {
    }

    public Object apply(Menu menu, MailMenuState mailMenuState) {
        throw new UnsupportedOperationException();
    }
}
