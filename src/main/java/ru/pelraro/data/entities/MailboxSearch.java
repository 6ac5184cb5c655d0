/*
 * Describes a mailbox search by sender address. Instances are made only through
 * createSearchForFrom, because the constructor is private. The from value is fixed once built.
 */
package ru.pelraro.data.entities;

import ru.pelraro.util.SerializedParcelable;

/**
 * A search of the mailbox: the messages from an address.
 */
public class MailboxSearch extends SerializedParcelable {

    private static final long serialVersionUID = 1L;

    /**
     * The public static CREATOR field is what Android's Parcelable reading looks up; this one
     * comes from SerializedParcelable for this class.
     */
    public static final Creator<MailboxSearch> CREATOR = SerializedParcelable.creator(MailboxSearch.class);

    private final String from;

    private MailboxSearch(String from) {
        this.from = from;
    }

    public static MailboxSearch createSearchForFrom(String from) {
        return new MailboxSearch(from);
    }

    public String getFrom() {
        return from;
    }
}
