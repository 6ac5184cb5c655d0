package ru.pelraro.ui.fragments.mailbox;

public class MessageRenderJsBridge {
    public MessageRenderJsBridge(MailViewFragment mailViewFragment) {
    }
}
