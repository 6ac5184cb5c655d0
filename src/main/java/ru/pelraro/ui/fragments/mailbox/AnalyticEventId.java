/*
 * Events of the message view: a smart reply shown, and a scroll.
 */
package ru.pelraro.ui.fragments.mailbox;

public enum AnalyticEventId {
    MESSAGE_VIEW_SMART_REPLY_SHOWN,
    MESSAGE_VIEW_SCROLL;
}
