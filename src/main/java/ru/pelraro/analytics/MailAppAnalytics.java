package ru.pelraro.analytics;

public class MailAppAnalytics {
    public void messageViewMessageWithSmartReplyOpened(boolean a0, boolean b1) {
    }

    public void messageViewMessageWithSmartReplyOpenedStage(boolean a) {
    }

    public void showImagesBtnPressed(String s) {
    }

    public void replyWithoutSmartReply(boolean a0, boolean b1, boolean c2) {
    }

    public void messageAction(String s) {
    }

    public void addContactDialogueAction(String s) {
    }

    public void messageOptionMenuView() {
    }

    public void onMailViewNotReadyForRendering(boolean a0, boolean b1, boolean c2) {
    }

    public void adsReadMsgAction() {
    }

    public void adsReadMsgView() {
    }

    public void messageAction(String s0, boolean b, String u2, String v3) {
    }

    public void addCategoryAlertActionClick(String s0, String t1, String u2) {
    }

    public void contactNotificationAction(String s, boolean b) {
    }

    public void ampLoadingError() {
    }

    public void addCategoryAlertView(String s0, String t1) {
    }

    public void finesURLIdSigView() {
    }

    public void toggleMailDarkMode(boolean a, String t) {
    }

    public void messageAttachAction(String s) {
    }

    public void contactNotificationView() {
    }

    public void contactNotificationAction(String s) {
    }

    public void messageViewRead(String s) {
    }

    public void messageLeave(String s0, String t1, long c) {
    }

    public void showImagesBtnVisible(String s) {
    }

    public void messageViewSquashButtonClicked(boolean a) {
    }

    public void onAttachPreviewFromMailLongClicked(String s0, String t1) {
    }

    public void messageViewEvent(boolean a) {
    }

    public void onAttachPreviewFromMailClicked(String s0, String t1) {
    }

    public void onMailViewAppendScriptsFinishedWithContentNull() {
    }

    public void onMailViewSettingContentNull() {
    }

    public void messageView(String s0, String t1) {
    }

    public void messagePageChange(String s0, String t1, String u2) {
    }
}
