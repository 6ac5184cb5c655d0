package ru.pelraro.logic.content;

public enum PermissionConstants {
    MAIL_VIEW_PERMISSION,
    NEWSLETTER_PERMISSION,
    NULL_PAGE_AVAILABLE,
    SMART_REPLY,
    FAST_REPLY;

    public static class NewsletterParams {
    }
}
