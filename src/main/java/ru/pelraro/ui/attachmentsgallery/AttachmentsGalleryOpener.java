package ru.pelraro.ui.attachmentsgallery;

import androidx.fragment.app.FragmentActivity;

public class AttachmentsGalleryOpener extends GalleryIntentFactory {
    public AttachmentsGalleryOpener(FragmentActivity fragmentActivity, String t) {
    }
}
