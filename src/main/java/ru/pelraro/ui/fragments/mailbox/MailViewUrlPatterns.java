package ru.pelraro.ui.fragments.mailbox;

import java.util.regex.Pattern;

/**
 * Addresses in a message body the read screen treats specially.
 */
public final class MailViewUrlPatterns {

    public static final Pattern IMAGE_URL = Pattern.compile("(?i)^https?://\\S+\\.(png|jpe?g|gif|webp|bmp)(\\?\\S*)?$");

    private MailViewUrlPatterns() {
    }
}
