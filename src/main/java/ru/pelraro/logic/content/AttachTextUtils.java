package ru.pelraro.logic.content;

import java.util.List;
import android.content.Context;

public class AttachTextUtils {
    public static String getAttachCountText(Context context, int b, List list) {
        throw new UnsupportedOperationException();
    }
}
