package ru.pelraro.logic.header;

import android.os.Parcelable;

public class HeaderInfo implements Parcelable, Comparable<HeaderInfo> {
    public String getMailMessageId() {
        throw new UnsupportedOperationException();
    }

    public String getSubject() {
        throw new UnsupportedOperationException();
    }

    public boolean isComparableWithMailMessage() {
        throw new UnsupportedOperationException();
    }

    public boolean isFlagged() {
        throw new UnsupportedOperationException();
    }

    public boolean isNew() {
        throw new UnsupportedOperationException();
    }

    public Object getTime() {
        throw new UnsupportedOperationException();
    }

    public Object getMailPaymentsMeta() {
        throw new UnsupportedOperationException();
    }

    public String getAccountName() {
        throw new UnsupportedOperationException();
    }

    public long getFolderId() {
        throw new UnsupportedOperationException();
    }

    public String getFrom() {
        throw new UnsupportedOperationException();
    }

    public Object getCc() {
        throw new UnsupportedOperationException();
    }

    public Object getTo() {
        throw new UnsupportedOperationException();
    }

    public boolean hasMultipleMessages() {
        throw new UnsupportedOperationException();
    }

    public Object getMailCategory() {
        throw new UnsupportedOperationException();
    }

    public boolean isNewsletter() {
        throw new UnsupportedOperationException();
    }

    public boolean getReminderTime() {
        throw new UnsupportedOperationException();
    }

    public Object getThreadId() {
        throw new UnsupportedOperationException();
    }

    public boolean compareTo(HeaderInfo headerInfo) {
        throw new UnsupportedOperationException();
    }
}
