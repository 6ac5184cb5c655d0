package ru.pelraro.ui.attachmentsgallery;

import androidx.fragment.app.FragmentActivity;

public class AttachmentsGalleryOpener {
    public AttachmentsGalleryOpener(FragmentActivity fragmentActivity, String t) {
    }
}
