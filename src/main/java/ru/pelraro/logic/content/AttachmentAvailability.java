package ru.pelraro.logic.content;

import android.content.Context;

public class AttachmentAvailability {
    public static boolean isDownloaded(Context context, Object b1, Object c2, String v, AttachInformation attachInformation) {
        throw new UnsupportedOperationException();
    }
}
