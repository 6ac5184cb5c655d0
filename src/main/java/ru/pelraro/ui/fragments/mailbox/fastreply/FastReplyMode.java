/*
 * Fast reply modes, NONE or BOTH.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

public enum FastReplyMode {
    NONE,
    BOTH;
}
