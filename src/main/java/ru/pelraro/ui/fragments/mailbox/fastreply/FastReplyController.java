package ru.pelraro.ui.fragments.mailbox.fastreply;


import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.MailContentManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.toast.ToastMaker;

/**
 * The fast reply under a message, for a host that is a {@link FastReplyView.Listener}: with no
 * text, the message's short replies, asked of the server and shown while the host allows them;
 * with a text (a short reply picked), the reply box holding it, whose send button sends it to the
 * sender through the server.
 */
public class FastReplyController {

    private final Fragment host;
    private FastReplyRecipients recipients;

    public FastReplyController(Fragment host) {
        this.host = host;
    }

    public void show(final FastReplyRecipients recipients, String text) {
        this.recipients = recipients;
        final FastReplyView.Listener listener = (FastReplyView.Listener) host;
        if (text == null) {
            CommonDataManager.from(host.requireContext()).sendSmartReply(this, new MailContentManager.SmartReplyCallback() {
                @Override
                public void onSmartReply(FastReplyController controller, SmartReplyInfo info) {
                    if (host.isAdded() && listener.isSmartReplyAllowed()) {
                        listener.showSmartReplies(recipients.getMailId(), info, info.getRequestId());
                    }
                }
            });
        } else {
            listener.showReplyCard(new FastReplyView(host.requireContext(), text, this));
        }
    }

    public String getMailId() {
        return recipients.getMailId();
    }

    /**
     * Sends the text; once the server took it, the box goes and a toast says so. Refused, the
     * box stays with its text.
     */
    void send(String text) {
        CommonDataManager.from(host.requireContext()).sendFastReply(this, text, new MailContentManager.SmartReplyCallback() {
            @Override
            public void onSmartReply(FastReplyController controller, SmartReplyInfo info) {
                if (host.isAdded()) {
                    ((FastReplyView.Listener) host).showReplyCard(null);
                    ToastMaker.from(host.requireContext()).setText(R.string.fast_reply_sent).show();
                }
            }
        });
    }
}
