package ru.pelraro.view.letterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One address row of the header (From, To or Cc): a label, a button, and the address bubbles.
 */
public class LetterView extends LinearLayout {

    private View label;
    private View button;

    public LetterView(Context context) {
        super(context);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(View label, View button) {
        removeView(this.label);
        removeView(this.button);
        if (button.getParent() instanceof LetterView) {
            ((LetterView) button.getParent()).removeView(button);
        }
        this.label = label;
        this.button = button;
        addView(label, 0);
        addView(button);
    }

    /**
     * Removes the addresses; label and button stay.
     */
    public void clearAddresses() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != label && child != button) {
                removeViewAt(i);
            }
        }
    }

    public void clearItems() {
        clearAddresses();
    }
}
