package com.nobu_games.android.view.web;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import android.content.Context;
import android.webkit.WebView;

public class MailWebView extends WebView {
    public interface ActionModeListener {
    }

    public void toggleDarkTheme(Context context, boolean b) {
    }

    public void initBackground(Context context, boolean b) {
    }

    public void addActionModeListener(MailViewFragment mailViewFragment) {
    }

    public void finishActionMode() {
    }
}
