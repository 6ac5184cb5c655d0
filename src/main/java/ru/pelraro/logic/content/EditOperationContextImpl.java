package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * What an edit of messages knows of them: the folders they are in and whether they are
 * newsletters.
 */
public class EditOperationContextImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long[] folderIds;
    private final boolean newsletters;

    public EditOperationContextImpl(long[] folderIds, boolean newsletters) {
        this.folderIds = folderIds;
        this.newsletters = newsletters;
    }

    public EditOperationContextImpl(boolean newsletters) {
        this(new long[0], newsletters);
    }

    public boolean hasNewsletters() {
        return newsletters;
    }
}
