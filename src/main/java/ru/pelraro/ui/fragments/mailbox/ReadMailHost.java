/*
 * Declares what a message page's container gives it: adding content and banner views, removing
 * attachment views, finding child views, and open and visibility checks.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

public interface ReadMailHost {
    public void addContentView(View view);

    public View findChildView(int viewId);

    public boolean isReadyForOpen();

    public void addBannerView(View view);

    public void removeAttachView(View view);

    public boolean canOpen();

    public boolean isMailVisible();
}
