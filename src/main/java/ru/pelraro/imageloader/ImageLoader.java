package ru.pelraro.imageloader;

public class ImageLoader {
    public ImageLoader.Request load(Object a) {
        throw new UnsupportedOperationException();
    }

    public static class Request {
    }
}
