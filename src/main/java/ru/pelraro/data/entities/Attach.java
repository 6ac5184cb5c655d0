package ru.pelraro.data.entities;

import ru.pelraro.logic.content.AttachInformation;

/**
 * A file attached to a message, by its part in the message.
 */
public class Attach extends AttachInformation {

    private static final long serialVersionUID = 1L;

    /**
     * Whether the part is a plain attachment or shown inside the body.
     */
    public enum Disposition {
        ATTACHMENT, INLINE
    }

    private final String partId;
    private final Disposition disposition;
    private final String thumbnailHtml;

    public Attach(String partId, String name, String contentType, long size, Disposition disposition, String thumbnailHtml) {
        super(name, contentType, size);
        this.partId = partId;
        this.disposition = disposition;
        this.thumbnailHtml = thumbnailHtml;
    }

    public String getPartId() {
        return partId;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public String getThumbnailHtml() {
        return thumbnailHtml;
    }
}
