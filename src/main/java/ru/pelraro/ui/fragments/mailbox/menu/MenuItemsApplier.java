/*
 * Walks the state's id-to-visible map and sets the visibility of each item it finds. Items the
 * state does not name keep their current visibility.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Map;

/**
 * Shows and hides a menu's items as a menu state says.
 */
public class MenuItemsApplier {

    public MenuItemsApplier(Context context) {
    }

    public void apply(Menu menu, MailMenuState state) {
        // A null state leaves the whole menu untouched.
        if (state == null) {
            return;
        }
        for (Map.Entry<Integer, Boolean> entry : state.getVisibility().entrySet()) {
            MenuItem item = menu.findItem(entry.getKey());
            // Ids the menu lacks are skipped, so one state can serve a menu with fewer items.
            if (item != null) {
                item.setVisible(entry.getValue());
            }
        }
    }
}
