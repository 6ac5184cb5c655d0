package ru.pelraro.ui.webview;

public class WebEventsInterface {
    public interface Listener {
        public void onUserAction(String hash);

        public void onItemAction(String hash);
    }
}
