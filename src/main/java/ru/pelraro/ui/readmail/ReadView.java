package ru.pelraro.ui.readmail;

public interface ReadView {
    int getTopInset(boolean a);

    void onResume();

    void setMessageId(Object a);

    boolean isMessageActive(Object a);

    void onMessageRendered(Object a);

    public void onMessageRendered(String messageId);
}
