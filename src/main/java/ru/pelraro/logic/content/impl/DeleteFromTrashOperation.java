package ru.pelraro.logic.content.impl;

/**
 * Deletes messages of the trash for good.
 */
public class DeleteFromTrashOperation {

    public static class Builder extends MailsEditOperation.Builder {
        public Builder() {
            super(-1L);
        }
    }
}
