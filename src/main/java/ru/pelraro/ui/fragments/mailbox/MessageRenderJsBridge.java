package ru.pelraro.ui.fragments.mailbox;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The message page's script (window.MessageRenderJsBridge) tells through it that the body is
 * rendered; the page hears of it on the main thread while it is on screen.
 */
public class MessageRenderJsBridge {

    private final MailViewFragment fragment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MessageRenderJsBridge(MailViewFragment mailViewFragment) {
        fragment = mailViewFragment;
    }

    @JavascriptInterface
    public void onContentRendered() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.onContentRendered();
                }
            }
        });
    }
}
