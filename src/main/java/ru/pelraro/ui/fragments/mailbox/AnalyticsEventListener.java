/*
 * Asks whether an event already happened for a mail id, and takes events with scroll parameters.
 */
package ru.pelraro.ui.fragments.mailbox;

public class AnalyticsEventListener {
    public boolean isEventHappened(AnalyticEventId analyticEventId, String mailId) {
        throw new UnsupportedOperationException();
    }

    public void onAnalyticsEvent(AnalyticEventId analyticEventId, MessageScrollEventParams messageScrollEventParams, Object mailId) {
    }
}
