package ru.pelraro.ui.fragments.adapter.metathreads;

/**
 * Groups of messages shown as one entry in lists; the read screen pages over single messages,
 * so it groups nothing.
 */
public class MetathreadsFactory {
}
