package ru.pelraro.ui.fragments.mailbox;

public class BaseReplyMenuFragment {
    public interface ReplyMenuListener {
    }
}
