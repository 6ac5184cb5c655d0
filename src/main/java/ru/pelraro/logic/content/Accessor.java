package ru.pelraro.logic.content;

/**
 * What an access event is given when its checks have passed: the mailbox context its data
 * manager calls run against.
 */
public interface Accessor extends MailboxContext {
}
