package ru.pelraro.ui.readmail;

/**
 * The read screen as its message pages see it.
 */
public interface ReadView {
    /**
     * The space the toolbar takes above a page, pinned header or not.
     */
    int getTopInset(boolean headerPinned);

    /**
     * A page came back on screen: the screen brings its toolbar in line.
     */
    void onPageResumed();

    void setMessageId(String messageId);

    boolean isMessageActive(String messageId);

    void onMessageRendered(String messageId);
}
