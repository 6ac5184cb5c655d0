package ru.pelraro.ui.attachmentsgallery.saving;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import android.content.Intent;

/**
 * The save picker's answer: the document the user picked goes to the read screen, which saves
 * what it was asked to save into it.
 */
public class SaveAttachmentResultHandler {
    public void handle(Intent intent, MailViewFragment mailViewFragment) {
        if (intent != null && intent.getData() != null) {
            mailViewFragment.onAttachUri(intent.getData());
        }
    }
}
