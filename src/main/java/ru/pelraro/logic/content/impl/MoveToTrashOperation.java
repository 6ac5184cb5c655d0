package ru.pelraro.logic.content.impl;

/**
 * Moves messages to the trash.
 */
public class MoveToTrashOperation {

    public static class Builder extends MailsEditOperation.Builder {
        public Builder() {
            super(500002L);
        }
    }
}
