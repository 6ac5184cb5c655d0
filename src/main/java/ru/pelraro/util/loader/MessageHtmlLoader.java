package ru.pelraro.util.loader;

import ru.pelraro.util.layout.LayoutHelper;
import android.content.Context;

public class MessageHtmlLoader {
    public MessageHtmlLoader(Context context, LayoutHelper layoutHelper, String u) {
    }
}
