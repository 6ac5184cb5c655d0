package ru.pelraro.ui.attachmentsgallery;

import ru.pelraro.logic.content.AttachInformation;
public class AttachPagerAdapter {
    public static class AttachHolder implements java.io.Serializable {
        public AttachHolder(AttachInformation information, AttachmentGalleryActivity.PreviewInfo previewInfo, boolean visible) {
        }
    }
}
