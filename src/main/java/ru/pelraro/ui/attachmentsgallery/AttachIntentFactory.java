package ru.pelraro.ui.attachmentsgallery;

import androidx.fragment.app.FragmentActivity;

public class AttachIntentFactory {
    public AttachIntentFactory(FragmentActivity fragmentActivity, String t) {
    }
}
