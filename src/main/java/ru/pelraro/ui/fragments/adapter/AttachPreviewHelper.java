package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.content.AttachInformation;
import android.view.View;
import android.content.Context;

public class AttachPreviewHelper {
    public static boolean hasPreview(Context context, View view, AttachInformation attachInformation) {
        throw new UnsupportedOperationException();
    }
}
