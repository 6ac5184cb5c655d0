/*
 * Implements the empty MailViewModeState and holds no state of its own.
 */
package ru.pelraro.ui.fragments.mailbox;

public class MailViewModeStateImpl implements MailViewModeState {
}
