package ru.pelraro.ui.attachmentsgallery;

import androidx.fragment.app.FragmentActivity;

/**
 * Shares or opens a saved attachment, by its content type.
 */
public class AttachIntentFactory extends GalleryIntentFactory {
    public AttachIntentFactory(FragmentActivity fragmentActivity, String mimeType) {
        super(mimeType);
    }
}
