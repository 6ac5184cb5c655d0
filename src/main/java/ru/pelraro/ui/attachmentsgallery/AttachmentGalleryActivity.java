package ru.pelraro.ui.attachmentsgallery;

public class AttachmentGalleryActivity {
    public static class PreviewInfo {
    }
}
