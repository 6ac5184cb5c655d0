/*
 * Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView (Google ad SDK, not served
 * here): an empty ad view that never loads an ad.
 */
package com.google.android.gms.ads.doubleclick;

import androidx.fragment.app.FragmentActivity;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void pause() {
    }

    public void resume() {
    }
}
