package ru.pelraro.ui.addressbook.model;

/**
 * An address as its contact card shows it: address and name, whether it is in the address book
 * and whether it is muted.
 */
public class ContactInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final String email;
    private final String name;
    private boolean full;
    private boolean muted;

    public ContactInfo(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
