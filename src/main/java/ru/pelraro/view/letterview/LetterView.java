package ru.pelraro.view.letterview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class LetterView extends LinearLayout {

    public LetterView(Context context) {
        super(context);
    }

    public void setLabel(View label, View button) {
    }

    public void clearAddresses() {
    }

    public void clearItems() {
    }
}
