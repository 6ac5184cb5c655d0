/*
 * Reports shown and picked smart replies to the analytics, keyed by the header's message id and
 * the last request id set. A picked reply is also opened as a fast reply on the host fragment. The
 * host's context is read at each report.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.fragment.app.Fragment;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyController;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyRecipients;

/**
 * The short replies of the message shown by the host: reported to the analytics, and a picked one
 * goes into the host's fast reply.
 */
public class SmartReplyAnalytics<T extends Fragment> extends AdapterHelper<T> {

    private final T host;
    private final HeaderInfo headerInfo;
    /**
     * null until setRequestId is called; each report sends whatever id is set at that moment.
     */
    private String requestId;

    public SmartReplyAnalytics(T host, HeaderInfo headerInfo) {
        this.host = host;
        this.headerInfo = headerInfo;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onShown(boolean stage, boolean isDefault) {
        MailAppDependencies.analytics(host.getContext()).smartReplyShown(headerInfo.getMailMessageId(), requestId, stage, isDefault);
    }

    @Override
    public void onReplyClicked(int position, String text) {
        MailAppDependencies.analytics(host.getContext()).smartReplyClicked(headerInfo.getMailMessageId(), requestId, position);
        // Each pick builds a new controller on the host and opens the fast reply with the header's
        // message id, To and Cc and the chip's text.
        new FastReplyController(host).show(new FastReplyRecipients(headerInfo.getMailMessageId(), headerInfo.getTo(),
                headerInfo.getCc()), text);
    }
}
