package ru.pelraro.ui.fragments.adapter;

/**
 * An entry of a message's attachments row: a file, a link or a payment.
 */
public interface AttachListItem {
}
