/*
 * Declares the callbacks of a reply menu: whether smart reply is offered, and the reply, reply-all
 * and forward actions.
 */
package ru.pelraro.ui.fragments.mailbox;

public class BaseReplyMenuFragment {
    public interface ReplyMenuListener {
        public boolean isSmartReplyAvailable();

        public void onReply();

        public void onReplyAll();

        public void onForward();
    }
}
