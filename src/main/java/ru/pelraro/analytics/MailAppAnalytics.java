/*
 * Analytics events declared as void methods. The app's instance is an AnalyticsProvider proxy, so
 * each method name is the event name and each argument is logged by its position. Renaming a
 * method renames its event, and reordering parameters changes what each position key carries.
 */
package ru.pelraro.analytics;

/**
 * Events of the app's screens and background work; {@link MailAppDependencies#analytics} gives the
 * app's instance.
 */
public interface MailAppAnalytics {
    /**
     * Takes no arguments, so its event carries an empty parameter map.
     */
    void onContactExportForced();

    /**
     * String.valueOf logs the flag as "true" or "false" under "0".
     */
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
    void messageViewMessageWithSmartReplyOpened(boolean shouldShowSmartReply, boolean inlineAmpVisible);

    void messageViewMessageWithSmartReplyOpenedStage(boolean inlineAmpVisible);

    void showImagesBtnPressed(String readingSettings);

    void replyWithoutSmartReply(boolean smartReplyShown, boolean replyAll, boolean fromToolbar);

    /**
     * Logged as "0" mailId, "1" requestId, "2" stage, "3" isDefault.
     */
    void smartReplyShown(String mailId, String requestId, boolean stage, boolean isDefault);

    void smartReplyClicked(String mailId, String requestId, int position);

    /**
     * Shares its event name with the four-argument overload below, and the two differ only in
     * their parameter count.
     */
    void messageAction(String action);

    void addContactDialogueAction(String action);

    void messageOptionMenuView();

    /**
     * The three flags are logged under "0", "1" and "2", in declaration order.
     */
    void onMailViewNotReadyForRendering(boolean vitalObjectsNotReady, boolean mailWebViewNotReady, boolean messageContentNotReady);

    void adsReadMsgAction();

    void adsReadMsgView();

    /**
     * Same "messageAction" event name as the one-argument version, with "1" to "3" added.
     */
    void messageAction(String action, boolean threadEnabled, String messageId, String account);

    void addCategoryAlertActionClick(String viewType, String screen, String category);

    /**
     * Logged under the same "contactNotificationAction" name as the one-argument overload below.
     */
    void contactNotificationAction(String action, boolean needMute);

    void ampLoadingError();

    void addCategoryAlertView(String screen, String category);

    void finesURLIdSigView();

    void toggleMailDarkMode(boolean darkThemeEnabled, String nightModeSetting);

    void messageAttachAction(String action);

    void contactNotificationView();

    void contactNotificationAction(String action);

    void messageViewRead(String readLog);

    /**
     * timeKey is logged as its decimal string under "2".
     */
    void messageLeave(String account, String messageId, long timeKey);

    void showImagesBtnVisible(String readingSettings);

    void messageViewSquashButtonClicked(boolean squashed);

    void onAttachPreviewFromMailLongClicked(String messageId, String account);

    void messageViewEvent(boolean hasHtmlThumbnail);

    void onAttachPreviewFromMailClicked(String messageId, String account);

    void onMailViewAppendScriptsFinishedWithContentNull();

    void onMailViewSettingContentNull();

    void messageView(String mailId, String account);

    void messagePageChange(String pageChangeMethod, String mailId, String account);
}
