package ru.pelraro.ui.fragments.mailbox;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.webcomponent.chrometabs.ChromeTabsLauncher;

/**
 * The message body's web client: the page shows once loaded; a tapped link opens outside (an
 * address in the write screen, a page in the browser).
 */
public class MailWebViewClient extends WebViewClient {

    private final MailViewFragment fragment;

    public MailWebViewClient(MailViewFragment mailViewFragment) {
        fragment = mailViewFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.onContentReady();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String mailto = MailWebViewHelper.getMailtoUrl(url);
        if (mailto != null) {
            fragment.sendEmailTo(mailto.substring(MailWebViewHelper.MAILTO.length()));
        } else {
            new ChromeTabsLauncher(url).launch(fragment.requireActivity());
        }
        return true;
    }
}
