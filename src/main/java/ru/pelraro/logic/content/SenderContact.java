package ru.pelraro.logic.content;

/**
 * The sender of a message as the address book knows it: address and name. The mail address book
 * keeps no phone numbers.
 */
public class SenderContact {

    private final String email;
    private final String name;

    public SenderContact(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getPhone() {
        return null;
    }
}
