package ru.pelraro.ui.readmail;

public class ReadMailController {
    public boolean isShowingMessage(String s) {
        throw new UnsupportedOperationException();
    }

    public void onPrepareMenu() {
    }
}
