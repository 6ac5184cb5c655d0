/*
 * Declares how the message view hears of content stages: web settings reset, message and content
 * readiness, body rendering, shown line count, retry and refresh.
 */
package ru.pelraro.ui.fragments.mailbox;

public class ContentPresenter {
    public interface ViewCallback {
        public void resetWebSettings();

        public void onMessageReady();

        public String getTimeKey();

        public void renderBody();

        public void onContentShown(int textLinesCount);

        public void onContentReady();

        void onRetryClick();

        void onRefreshRequested();

        void onRefreshStarted();
    }
}
