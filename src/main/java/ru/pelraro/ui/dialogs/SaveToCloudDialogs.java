/*
 * Collects attachment part ids and builds a SaveToCloudDialog whose title is a plural string
 * chosen by how many parts are saved.
 */
package ru.pelraro.ui.dialogs;

import android.content.res.Resources;

import com.my.mail.R;

import java.util.ArrayList;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * The dialogs that save a message's attachments, or one of them, to a folder of the cloud.
 */
public class SaveToCloudDialogs {
    public static MailDialog forAttaches(Resources resources, MailMessageContent mailMessageContent, String folder) {
        ArrayList<String> parts = new ArrayList<>();
        // Only attachments with the ATTACHMENT disposition are saved; their part ids keep the
        // list's order.
        for (Attach attach : mailMessageContent.getAttachList(Attach.Disposition.ATTACHMENT)) {
            parts.add(attach.getPartId());
        }
        // The part count selects the plural form of the title.
        return SaveToCloudDialog.newInstance(resources.getQuantityString(R.plurals.save_attachments_to_cloud, parts.size()), parts, folder);
    }

    public static MailDialog forAttach(Resources resources, Attach attach, String folder) {
        ArrayList<String> parts = new ArrayList<>();
        parts.add(attach.getPartId());
        // A single part always uses count 1 for the title.
        return SaveToCloudDialog.newInstance(resources.getQuantityString(R.plurals.save_attachments_to_cloud, 1), parts, folder);
    }
}
