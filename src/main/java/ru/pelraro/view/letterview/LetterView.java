package ru.pelraro.view.letterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One address row of the header (From, To or Cc): a label and the address bubbles.
 */
public class LetterView extends LinearLayout {

    public LetterView(Context context) {
        super(context);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(View label, View button) {
        addView(label, 0);
        addView(button);
    }

    public void clearAddresses() {
        removeAllViews();
    }

    public void clearItems() {
        removeAllViews();
    }
}
