package ru.pelraro.ui.attachmentsgallery;

public class AttachPagerAdapter {
    public static class AttachHolder implements java.io.Serializable {
    }
}
