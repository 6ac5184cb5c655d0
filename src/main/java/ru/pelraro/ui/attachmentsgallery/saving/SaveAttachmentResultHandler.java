package ru.pelraro.ui.attachmentsgallery.saving;

public class SaveAttachmentResultHandler {
}
