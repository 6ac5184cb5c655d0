package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * The message page as the message load reports to it.
 */
public interface MailViewCallbacks {
    void onMessageContentLoaded(MailMessageContent content, BannersContent topBanners, BannersContent bottomBanners);

    void onGetMessageStarted();

    void onAccessDenied();

    void setLoadError(boolean retryPossible);
}
