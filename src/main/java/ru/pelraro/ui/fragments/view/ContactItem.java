package ru.pelraro.ui.fragments.view;

/**
 * One address of a message header: name and address, avatar, and what the address book knows
 * of it (in it, muted).
 */
public class ContactItem {

    private final String name;
    private final String email;
    private final String avatarUrl;
    private final boolean muted;
    private final boolean full;

    public ContactItem(String name, String email, String avatarUrl, boolean muted, boolean full) {
        this.name = name;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.muted = muted;
        this.full = full;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The address is in the address book.
     */
    public boolean isFull() {
        return full;
    }

    public boolean isMuted() {
        return muted;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * How the avatar is drawn: the image loader's defaults.
     */
    public Object getAvatarOptions() {
        return null;
    }

}
