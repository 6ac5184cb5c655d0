package ru.pelraro.ui.attachmentsgallery.saving;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import android.content.Intent;

public class SaveAttachmentResultHandler {
    public void handle(Intent intent, MailViewFragment mailViewFragment) {
    }
}
