/*
 * Cloud attachment that passes its name, content type and size to AttachInformation and adds
 * nothing.
 */
package ru.pelraro.data.entities;

import ru.pelraro.logic.content.AttachInformation;
public class AttachCloud extends AttachInformation {
    public AttachCloud(String name, String contentType, long size) {
        super(name, contentType, size);
    }

}
