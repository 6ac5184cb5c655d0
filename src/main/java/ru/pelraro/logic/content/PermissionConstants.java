/*
 * Typed keys for optional account permissions and features: each holds only a name, and its type
 * parameter fixes what values containsValue takes with it. CommonDataManager.containsValue looks
 * up just the name in the configuration's permission list, so the values passed, NewsletterParams
 * included, do not change its answer.
 */
package ru.pelraro.logic.content;

import android.content.Context;

/**
 * A permission or feature of an account, checked with values of type P through
 * {@link MailContentManager#containsValue}.
 */
public final class PermissionConstants<P> {

    public static final PermissionConstants<Context> MAIL_VIEW_PERMISSION = new PermissionConstants<>("mail_view");
    public static final PermissionConstants<NewsletterParams> NEWSLETTER_PERMISSION = new PermissionConstants<>("newsletter");
    public static final PermissionConstants<Context> NULL_PAGE_AVAILABLE = new PermissionConstants<>("null_page_available");
    public static final PermissionConstants<Context> SMART_REPLY = new PermissionConstants<>("smart_reply");
    public static final PermissionConstants<Context> FAST_REPLY = new PermissionConstants<>("fast_reply");

    private final String name;

    /**
     * Private in a final class, so these five constants are the only keys there are.
     */
    private PermissionConstants(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Keys print as their bare name, the same string looked up in the configuration.
        return name;
    }

    /**
     * The newsletter permission asked for a message, and whether that message has newsletters.
     */
    public static class NewsletterParams {
        private final Context context;
        private final boolean hasNewsletters;

        public NewsletterParams(Context context, boolean hasNewsletters) {
            this.context = context;
            this.hasNewsletters = hasNewsletters;
        }

        public Context getContext() {
            return context;
        }

        public boolean hasNewsletters() {
            return hasNewsletters;
        }
    }
}
