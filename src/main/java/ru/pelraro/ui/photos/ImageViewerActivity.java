package ru.pelraro.ui.photos;

public class ImageViewerActivity {
    public static class Companion {
    }
}
