package ru.pelraro.analytics;

public class MailAppAnalytics {
    public void messageViewMessageWithSmartReplyOpened(boolean a0, boolean b1) {
    }

    public void messageViewMessageWithSmartReplyOpenedStage(boolean a) {
    }
}
