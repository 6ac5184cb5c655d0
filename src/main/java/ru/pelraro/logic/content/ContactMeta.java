package ru.pelraro.logic.content;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

/**
 * The sender's contact data that a message carries: the name of its From (the address when it
 * gives none).
 */
public class ContactMeta {

    private final String name;

    private ContactMeta(String name) {
        this.name = name;
    }

    /**
     * The contact of an address field ("Name <address>"), or null when it names no address.
     */
    public static ContactMeta parse(String addressField) {
        Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(addressField);
        if (tokens.length == 0) {
            return null;
        }
        return new ContactMeta(TextUtils.isEmpty(tokens[0].getName()) ? tokens[0].getAddress() : tokens[0].getName());
    }

    public String getName() {
        return name;
    }
}
