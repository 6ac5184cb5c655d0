package ru.pelraro.ui.readmail;

/**
 * What a message page asks of the read screen about the message on screen.
 */
public class ReadMailController {

    private final ReadView readView;

    public ReadMailController(ReadView readView) {
        this.readView = readView;
    }

    public boolean isShowingMessage(String messageId) {
        return readView != null && readView.isMessageActive(messageId);
    }

    /**
     * The page's options menu is about to show.
     */
    public void onPrepareMenu() {
    }
}
