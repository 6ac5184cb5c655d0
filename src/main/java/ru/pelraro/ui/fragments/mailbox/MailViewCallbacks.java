package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.entities.BannersContent;
import ru.pelraro.data.entities.MailMessageContent;

public interface MailViewCallbacks {
    Object onMessageContentLoaded(MailMessageContent mailMessageContent, BannersContent bannersContent1, BannersContent bannersContent2);

    void onGetMessageStarted();

    void onAccessDenied();

    void setLoadError(boolean a);

    public void onRetryClick();

    public void onRefreshRequested();

    public void onRefreshStarted();
}
