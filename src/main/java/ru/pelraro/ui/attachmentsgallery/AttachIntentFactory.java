package ru.pelraro.ui.attachmentsgallery;

import androidx.fragment.app.FragmentActivity;

public class AttachIntentFactory extends GalleryIntentFactory {
    public AttachIntentFactory(FragmentActivity fragmentActivity, String t) {
    }
}
