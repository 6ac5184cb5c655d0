package ru.pelraro.logic.content;

import java.util.List;
import android.content.Context;
import android.text.format.Formatter;

import com.my.mail.R;

/**
 * Texts about a message's attachments.
 */
public class AttachTextUtils {

    /**
     * "count attachments", with the size of the files among the items when there are any.
     */
    public static String getAttachCountText(Context context, int count, List items) {
        String text = context.getResources().getQuantityString(R.plurals.attachments_count, count, count);
        long size = 0;
        for (Object item : items) {
            if (item instanceof AttachInformation) {
                size += ((AttachInformation) item).getFileSizeInBytes();
            }
        }
        return size > 0 ? text + ", " + Formatter.formatShortFileSize(context, size) : text;
    }
}
