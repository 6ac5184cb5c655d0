/*
 * Holds one URL and, on launch, parses it with Uri.parse and starts an ACTION_VIEW intent from the
 * given activity, leaving the choice of handler to the system.
 */
package ru.pelraro.webcomponent.chrometabs;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens a web page in the browser.
 */
public class ChromeTabsLauncher {

    private final String url;

    public ChromeTabsLauncher(String url) {
        this.url = url;
    }

    public void launch(FragmentActivity fragmentActivity) {
        fragmentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
