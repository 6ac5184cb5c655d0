package ru.pelraro.analytics;

/**
 * Events of the app's screens and background work; {@link MailAppDependencies#analytics} gives the
 * app's instance.
 */
public interface MailAppAnalytics {
    void onContactExportForced();

    void onAppStart(boolean callerIdentificationEnabled);

    /** The login screen sent the user to another service's sign-in (its Authenticator.Type). */
    void loginActionOAuthLogin(String type);

    // The bonus card; each takes the partner's title and the account's login.
    void bonusOfflineCardBarcodeClicked(String partner, String account);

    void bonusOfflineSwipeAddress(String partner, String account);

    void bonusOfflineHelpClicked(String partner, String account);

    void bonusOfflineLoadingImage(String partner, String account);

    void bonusOfflineLoadingBarcode(String partner, String account);

    void bonusOfflineCardDetailsClicked(String partner, String account);

    // The read screen.
    void messageViewMessageWithSmartReplyOpened(boolean a0, boolean b1);

    void messageViewMessageWithSmartReplyOpenedStage(boolean a);

    void showImagesBtnPressed(String s);

    void replyWithoutSmartReply(boolean a0, boolean b1, boolean c2);

    void smartReplyShown(String mailId, String requestId, boolean stage, boolean isDefault);

    void smartReplyClicked(String mailId, String requestId, int position);

    void messageAction(String s);

    void addContactDialogueAction(String s);

    void messageOptionMenuView();

    void onMailViewNotReadyForRendering(boolean a0, boolean b1, boolean c2);

    void adsReadMsgAction();

    void adsReadMsgView();

    void messageAction(String s0, boolean b, String u2, String v3);

    void addCategoryAlertActionClick(String s0, String t1, String u2);

    void contactNotificationAction(String s, boolean b);

    void ampLoadingError();

    void addCategoryAlertView(String s0, String t1);

    void finesURLIdSigView();

    void toggleMailDarkMode(boolean a, String t);

    void messageAttachAction(String s);

    void contactNotificationView();

    void contactNotificationAction(String s);

    void messageViewRead(String s);

    void messageLeave(String s0, String t1, long c);

    void showImagesBtnVisible(String s);

    void messageViewSquashButtonClicked(boolean a);

    void onAttachPreviewFromMailLongClicked(String s0, String t1);

    void messageViewEvent(boolean a);

    void onAttachPreviewFromMailClicked(String s0, String t1);

    void onMailViewAppendScriptsFinishedWithContentNull();

    void onMailViewSettingContentNull();

    void messageView(String s0, String t1);

    void messagePageChange(String s0, String t1, String u2);
}
