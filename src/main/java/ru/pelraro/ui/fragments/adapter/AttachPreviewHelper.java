package ru.pelraro.ui.fragments.adapter;

import com.my.mail.R;

import ru.pelraro.logic.content.AttachInformation;
import android.view.View;
import android.widget.ImageView;
import android.content.Context;

/**
 * Whether an attachment's cell shows a preview: a thumbnail with a picture in it.
 */
public class AttachPreviewHelper {
    public static boolean hasPreview(Context context, View view, AttachInformation attachInformation) {
        ImageView thumbnail = view.findViewById(R.id.attachment_thumbnail);
        return thumbnail != null && thumbnail.getDrawable() != null;
    }
}
