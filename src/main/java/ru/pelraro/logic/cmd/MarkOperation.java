/*
 * Enumerates setting and unsetting of two marks, FLAG and UNREAD.
 */
package ru.pelraro.logic.cmd;

public enum MarkOperation {
    FLAG_SET,
    UNREAD_UNSET,
    FLAG_UNSET,
    UNREAD_SET;
}
