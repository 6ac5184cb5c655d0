/*
 * Describes one attachment by name, content type and size in bytes, all fixed at construction. It
 * is Serializable with a fixed serialVersionUID. getFullName returns the same name as getName.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

import ru.pelraro.ui.fragments.adapter.AttachListItem;

/**
 * One attachment of a message as the read screen lists it.
 */
public class AttachInformation implements Serializable, AttachListItem {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String contentType;
    /**
     * AttachTextUtils adds this up over a list's items. AttachmentAvailability compares it with
     * the stored file's length, so a 0-byte attachment counts as downloaded once an empty file
     * exists.
     */
    private final long fileSizeInBytes;

    public AttachInformation(String name, String contentType, long fileSizeInBytes) {
        this.name = name;
        this.contentType = contentType;
        this.fileSizeInBytes = fileSizeInBytes;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return name;
    }

    public String getContentType() {
        return contentType;
    }

    public long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    /**
     * True only for a size of exactly zero. A negative size is not empty.
     */
    public boolean isEmpty() {
        return fileSizeInBytes == 0;
    }
}
