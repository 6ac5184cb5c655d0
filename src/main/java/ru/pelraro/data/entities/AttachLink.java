package ru.pelraro.data.entities;

public class AttachLink {
    public String getFileId() {
        throw new UnsupportedOperationException();
    }
}
