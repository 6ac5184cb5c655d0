package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * What an edit of messages knows of them: whether they are newsletters (the folders they are
 * in are given for threads, which the mail API has none of).
 */
public class EditOperationContextImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean newsletters;

    public EditOperationContextImpl(long[] folderIds, boolean newsletters) {
        this.newsletters = newsletters;
    }

    public EditOperationContextImpl(boolean newsletters) {
        this.newsletters = newsletters;
    }

    public boolean hasNewsletters() {
        return newsletters;
    }
}
