package ru.pelraro.ui.fragments.mailbox.fastreply;

/**
 * The message a fast reply answers, and its recipients.
 */
public class FastReplyRecipients {

    private final String mailId;
    private final String to;
    private final String cc;

    public FastReplyRecipients(String mailId, String to, String cc) {
        this.mailId = mailId;
        this.to = to;
        this.cc = cc;
    }

    public String getMailId() {
        return mailId;
    }
}
