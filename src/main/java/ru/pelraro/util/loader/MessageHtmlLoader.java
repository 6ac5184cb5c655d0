package ru.pelraro.util.loader;

import ru.pelraro.util.printing.PrintHelper;
import ru.pelraro.util.layout.LayoutHelper;
import android.content.Context;

public class MessageHtmlLoader {
    public MessageHtmlLoader(Context context, PrintHelper printHelper, String u) {
    }
}
