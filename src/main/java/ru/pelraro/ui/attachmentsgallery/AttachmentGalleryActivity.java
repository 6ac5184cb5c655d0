package ru.pelraro.ui.attachmentsgallery;

public class AttachmentGalleryActivity {
    public static class PreviewInfo {
        public int startX;

        public int startY;

        public int width;

        public int height;

        public int left;

        public int top;

        public int right;

        public int bottom;
    }
}
