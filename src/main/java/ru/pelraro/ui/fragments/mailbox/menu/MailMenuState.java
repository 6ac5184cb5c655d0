package ru.pelraro.ui.fragments.mailbox.menu;

import java.util.HashMap;
import java.util.Map;

/**
 * Which message actions the menu shows: menu item id to visible.
 */
public class MailMenuState {

    private final Map<Integer, Boolean> visibility;

    public MailMenuState(HashMap<Integer, Boolean> visibility) {
        this.visibility = visibility;
    }

    public Map<Integer, Boolean> getVisibility() {
        return visibility;
    }
}
