package ru.pelraro.uikit.view;

import android.graphics.Typeface;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Typeface fontOf(Fonts fonts) {
        throw new UnsupportedOperationException();
    }

    public void applyFont(Object a) {
    }
}
