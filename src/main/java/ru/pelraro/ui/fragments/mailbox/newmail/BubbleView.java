package ru.pelraro.ui.fragments.mailbox.newmail;

import android.widget.TextView;

public class BubbleView extends TextView {
    public void setBadgeCount(int a) {
    }
}
