package ru.pelraro.ui.fragments.mailbox;

/**
 * Links of a message body.
 */
public class MailWebViewHelper {

    public static final String MAILTO = "mailto:";

    public interface ErrorListener {
        void onError();
    }

    /**
     * The mailto: link without its query ("?subject=..."), or null for another link.
     */
    public static String getMailtoUrl(String link) {
        if (link == null || !link.regionMatches(true, 0, MAILTO, 0, MAILTO.length())) {
            return null;
        }
        int query = link.indexOf('?');
        return MAILTO + (query < 0 ? link.substring(MAILTO.length()) : link.substring(MAILTO.length(), query));
    }
}
