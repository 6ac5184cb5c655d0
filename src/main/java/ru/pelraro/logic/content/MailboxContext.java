package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * The mailbox an operation of {@link MailContentManager} runs against.
 */
public interface MailboxContext {

    MailboxProfile getProfile();
}
