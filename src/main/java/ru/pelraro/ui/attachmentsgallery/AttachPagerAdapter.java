package ru.pelraro.ui.attachmentsgallery;

import ru.pelraro.logic.content.AttachInformation;
public class AttachPagerAdapter {
    /**
     * An attachment the gallery shows. The gallery opens without an animation from the preview,
     * so the preview's place and visibility are taken and not kept.
     */
    public static class AttachHolder implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        private final AttachInformation information;

        public AttachHolder(AttachInformation information, AttachmentGalleryActivity.PreviewInfo previewInfo, boolean visible) {
            this.information = information;
        }

        public AttachInformation getInformation() {
            return information;
        }
    }
}
