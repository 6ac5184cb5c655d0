package ru.pelraro.data.entities;

import android.content.Context;

/**
 * A folder of a mailbox; a protected one opens only with its password.
 */
public class MailBoxFolder {

    private final long id;
    private final String name;
    private final boolean accessRestricted;

    public MailBoxFolder(long id, String name, boolean accessRestricted) {
        this.id = id;
        this.name = name;
        this.accessRestricted = accessRestricted;
    }

    public long getId() {
        return id;
    }

    public String getName(Context context) {
        return name;
    }

    public boolean isAccessRestricted() {
        return accessRestricted;
    }
}
