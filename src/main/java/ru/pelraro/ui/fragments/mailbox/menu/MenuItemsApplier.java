package ru.pelraro.ui.fragments.mailbox.menu;

import android.view.Menu;
import android.content.Context;

public class MenuItemsApplier {
    public MenuItemsApplier(Context context) {
    }

    public void apply(Menu menu, MailMenuState mailMenuState) {
    }
}
