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
        return new ToolbarConfig(R.menu.toolbar_read_mail, R.drawable.ic_arrow_down,
                ContextCompat.getColor(context, R.color.icon_secondary),
                ContextCompat.getColor(context, R.color.icon_secondary_disabled));
    }
}
