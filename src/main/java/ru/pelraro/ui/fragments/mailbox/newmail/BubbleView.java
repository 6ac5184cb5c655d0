package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One address bubble: avatar, name and a mute mark.
 */
public class BubbleView extends LinearLayout {

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The count of messages from this address; 0 hides it.
     */
    public void setBadgeCount(int count) {
        setTag(count);
    }
}
