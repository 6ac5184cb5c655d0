/*
 * The constructor fixes the message's identity, addresses and time. The read, flag and newsletter
 * state, thread data, payments meta, reminder and category are set afterwards through setters, as
 * HeaderInfoMerger does when it copies a header. Instances cross Parcel boundaries through
 * SerializedParcelable's CREATOR, and compareTo sorts them by message id string.
 */
package ru.pelraro.logic.header;

import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.util.SerializedParcelable;

/**
 * The header of one message in a folder list: what the list shows and what the read screen
 * opens the message by. Headers compare by message id.
 */
public class HeaderInfo extends SerializedParcelable implements Comparable<HeaderInfo> {

    /**
     * Serialized headers written under another value of this id will not deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final String mailMessageId;
    private final String accountName;
    private final long folderId;
    private final String subject;
    private final String from;
    private final String to;
    private final String cc;
    private final long time;
    private boolean isNew;
    private boolean flagged;
    private boolean newsletter;
    private String threadId;
    /**
     * A header without thread data counts as one message; setThreadId changes the thread id and
     * the count together.
     */
    private int messagesCount = 1;
    private String mailPaymentsMeta;
    private long reminderTime = -1;
    private MailItemTransactionCategory mailCategory;

    public HeaderInfo(String mailMessageId, String accountName, long folderId, String subject, String from,
            String to, String cc, long time) {
        this.mailMessageId = mailMessageId;
        this.accountName = accountName;
        this.folderId = folderId;
        this.subject = subject;
        this.from = from;
        this.to = to;
        this.cc = cc;
        this.time = time;
    }

    public String getMailMessageId() {
        return mailMessageId;
    }

    public String getAccountName() {
        return accountName;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getCc() {
        return cc;
    }

    public long getTime() {
        return time;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public String getThreadId() {
        return threadId;
    }

    /**
     * A count of 1 or less makes hasMultipleMessages false even when a thread id is set, as in
     * setThreadId("t", 1).
     */
    public void setThreadId(String threadId, int messagesCount) {
        this.threadId = threadId;
        this.messagesCount = messagesCount;
    }

    /**
     * A header of one message, not of a thread: its read and flag state is the message's.
     */
    public boolean isComparableWithMailMessage() {
        return threadId == null;
    }

    /**
     * Only counts above one give true: 2 gives true, while 1 or 0 gives false.
     */
    public boolean hasMultipleMessages() {
        return messagesCount > 1;
    }

    public String getMailPaymentsMeta() {
        return mailPaymentsMeta;
    }

    public void setMailPaymentsMeta(String mailPaymentsMeta) {
        this.mailPaymentsMeta = mailPaymentsMeta;
    }

    /**
     * The time of the reminder set on the message, or -1 for none.
     */
    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public MailItemTransactionCategory getMailCategory() {
        return mailCategory;
    }

    public void setMailCategory(MailItemTransactionCategory mailCategory) {
        this.mailCategory = mailCategory;
    }

    @Override
    public int compareTo(HeaderInfo other) {
        // Ids compare in lexicographic String order, so "10" sorts before "9", and a null id on
        // either side throws. equals is not overridden, so two headers that compare as 0 stay
        // distinct in a HashSet, while a TreeSet keeps only one of them.
        return mailMessageId.compareTo(other.mailMessageId);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild headers from a Parcel.
     */
    public static final Creator<HeaderInfo> CREATOR = SerializedParcelable.creator(HeaderInfo.class);
}
