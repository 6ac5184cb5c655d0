package ru.pelraro.ui.attachmentsgallery;

public class AttachSaving {
    public static class SaveIntentBuilder {
    }
}
