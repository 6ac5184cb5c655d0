package ru.pelraro.ui.fragments.mailbox;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.pelraro.logic.navigation.DeepLinkNavigator;
import ru.pelraro.logic.navigation.NavigationObserver;
import ru.pelraro.logic.navigation.target.ActivityNavigationTarget;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

/**
 * The message body's web client: the page shows once loaded; a tapped link opens outside (an
 * address in the write screen, a link that the app's DeepLinkNavigator binds in its screen (a
 * bonus), other pages in the browser).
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
            Locator.from(fragment.requireContext()).locate(DeepLinkNavigator.class).resolveDeepLink(url)
                    .observe(Schedulers.mainThread(), new NavigationObserver(new ActivityNavigationTarget(fragment.requireActivity())));
        }
        return true;
    }
}
