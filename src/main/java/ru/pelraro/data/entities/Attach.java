package ru.pelraro.data.entities;

import ru.pelraro.logic.content.AttachInformation;

public class Attach extends AttachInformation {
    public enum Disposition {
        ATTACHMENT;
    }

    public boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    public CharSequence getThumbnailHtml() {
        throw new UnsupportedOperationException();
    }

    public boolean getPartId() {
        throw new UnsupportedOperationException();
    }
}
