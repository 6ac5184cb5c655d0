package ru.pelraro.ui.webview;

public class WebEventsInterface {
    public interface Listener {
    }
}
