package ru.pelraro.imageloader;

public class ImageLoader {
    public Object load(Object a) {
        throw new UnsupportedOperationException();
    }
}
