package ru.pelraro.uikit.view;

import android.widget.TextView;

public class FontTextView extends TextView {
    public static Object fontOf(Fonts fonts) {
        throw new UnsupportedOperationException();
    }

    public void applyFont(Object a) {
    }
}
