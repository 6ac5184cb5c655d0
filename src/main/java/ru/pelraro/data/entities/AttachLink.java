/*
 * Link attachment that passes its name, content type and size to AttachInformation.
 */
package ru.pelraro.data.entities;

import ru.pelraro.logic.content.AttachInformation;
public class AttachLink extends AttachInformation {
    public AttachLink(String name, String contentType, long size) {
        super(name, contentType, size);
    }

    public String getFileId() {
        throw new UnsupportedOperationException();
    }
}
