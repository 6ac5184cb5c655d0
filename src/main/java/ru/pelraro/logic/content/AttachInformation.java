package ru.pelraro.logic.content;

public class AttachInformation implements java.io.Serializable {
    public boolean getFileSizeInBytes() {
        throw new UnsupportedOperationException();
    }

    public boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    public String getContentType() {
        throw new UnsupportedOperationException();
    }

    public String getFullName() {
        throw new UnsupportedOperationException();
    }
}
