package com.google.android.gms.ads.doubleclick;

import androidx.fragment.app.FragmentActivity;
import android.widget.FrameLayout;

public class PublisherAdView extends FrameLayout {
    public PublisherAdView(FragmentActivity fragmentActivity) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
