/*
 * Places an attachments list can appear; MAIL_READ is the only one.
 */
package ru.pelraro.ui.fragments.adapter;

public enum AttachLocation {
    MAIL_READ;
}
