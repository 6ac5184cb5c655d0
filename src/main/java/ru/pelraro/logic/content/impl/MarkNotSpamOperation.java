package ru.pelraro.logic.content.impl;

import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;

/**
 * Marks messages as not spam: they go to the inbox, through the dialog that waits for the move.
 */
public class MarkNotSpamOperation {

    public static class Builder extends MailsEditOperation.Builder {
        public Builder() {
            super(0L);
            setCompleteDialogFactory(new WaitForActionDialogComplereFactory());
        }
    }
}
