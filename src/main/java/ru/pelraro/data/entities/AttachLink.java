package ru.pelraro.data.entities;

public class AttachLink {
    public Object getFileId() {
        throw new UnsupportedOperationException();
    }
}
