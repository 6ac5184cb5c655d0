package ru.pelraro.logic.content;

import android.content.Context;

import java.io.File;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.util.AttachStorage;

/**
 * Whether an attachment of a message is in the app's attachment storage, whole.
 */
public class AttachmentAvailability {
    public static boolean isDownloaded(Context context, String account, String messageId, String from, AttachInformation attachInformation) {
        File file = getFile(context, account, messageId, attachInformation);
        return file.exists() && file.length() == attachInformation.getFileSizeInBytes();
    }

    /**
     * The attachment's place in the storage: a folder per message and part (two attachments of one
     * name are two files), the file under its own name (a name with a path in it keeps only its
     * last part).
     */
    public static File getFile(Context context, String account, String messageId, AttachInformation attachInformation) {
        String part = attachInformation instanceof Attach ? ((Attach) attachInformation).getPartId() : "";
        return new File(new File(new File(AttachStorage.from(context).getDirectory(account), messageId), part),
                new File(attachInformation.getName()).getName());
    }
}
