package ru.pelraro.ui.fragments.mailbox;

import androidx.appcompat.widget.Toolbar;

/**
 * Points the user at a menu item of the screen (a new feature) by its view.
 */
public class PromoteMenuHelper {

    /**
     * A screen whose menu items can be promoted.
     */
    public interface Host {
    }

    /**
     * The menu whose items can be promoted.
     */
    public abstract static class PromoteMenu {
    }

    public interface PromoteMenuListener {
        PromoteMenu getPromoteMenu();
    }

    /**
     * A toolbar's menu.
     */
    public static class ToolbarPromoteMenu extends PromoteMenu {
        public ToolbarPromoteMenu(Toolbar toolbar) {
        }
    }
}
