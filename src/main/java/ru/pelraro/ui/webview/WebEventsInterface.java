/*
 * Declares a listener with two callbacks, one for user actions and one for item actions, each
 * given a hash string.
 */
package ru.pelraro.ui.webview;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import java.util.List;
import android.content.Context;

public class WebEventsInterface {
    public interface Listener {
        public void onUserAction(String hash);

        public void onItemAction(String hash);
    }

    public WebEventsInterface(Context context, List<String> list, MailViewFragment mailViewFragment) {
    }
}
