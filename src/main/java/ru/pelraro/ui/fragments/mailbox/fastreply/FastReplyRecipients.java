package ru.pelraro.ui.fragments.mailbox.fastreply;

/**
 * The message a fast reply answers (its To and Cc go with it; the reply goes to the sender).
 */
public class FastReplyRecipients {

    private final String mailId;

    public FastReplyRecipients(String mailId, String to, String cc) {
        this.mailId = mailId;
    }

    public String getMailId() {
        return mailId;
    }
}
