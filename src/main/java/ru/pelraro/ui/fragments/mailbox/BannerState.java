package ru.pelraro.ui.fragments.mailbox;

import android.os.SystemClock;

/**
 * How long the message's content has been laid out on screen: counted from its first layout,
 * and reported (as the read delay) when the page goes.
 */
public class BannerState {

    private long shownAt = -1;

    public void update() {
        if (shownAt < 0) {
            shownAt = SystemClock.elapsedRealtime();
        }
    }

    public boolean hasPending() {
        return shownAt >= 0;
    }

    public long getPending() {
        return SystemClock.elapsedRealtime() - shownAt;
    }
}
