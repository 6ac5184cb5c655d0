/*
 * Builds a ToolbarConfig whose menu and icons are fixed resource ids and whose tint comes from two
 * colours resolved in create. The read-mail menu returned as the bonus menu is also what
 * getMenuRes yields by default, and the down arrow serves as both navigation icons.
 */
package ru.pelraro.ui.fragments.view.toolbar.manager;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.configuration.ToolbarConfig;

/**
 * The read screen's toolbar configuration, from the app's resources.
 */
public class ToolbarConfigFactory {

    private final Context context;

    public ToolbarConfigFactory(Context context) {
        this.context = context;
    }

    public ToolbarConfig create() {
        // Both colours are resolved here, once per create call, so the returned config keeps these
        // ints even if the resources later resolve differently.
        final int tint = ContextCompat.getColor(context, R.color.icon_secondary);
        final int tintDisabled = ContextCompat.getColor(context, R.color.icon_secondary_disabled);
        return new ToolbarConfig() {
            @Override
            public int getBonusScreenMenu() {
                return R.menu.toolbar_read_mail;
            }

            @Override
            public int getBonusScreenNavigationIcon() {
                return R.drawable.ic_arrow_down;
            }

            @Override
            public int getDefaultNavigationIcon() {
                return R.drawable.ic_arrow_down;
            }

            @Override
            public int getIconTint(boolean disabled) {
                // e.g. getIconTint(true) gives the icon_secondary_disabled colour, and false gives
                // icon_secondary.
                return disabled ? tintDisabled : tint;
            }
        };
    }
}
