package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcelable;

/**
 * The "show images" prompt of a message page and its state across recreation.
 */
public abstract class ImagesController {
    public abstract void showImages();

    public abstract void showImagesButton();

    public abstract void restoreState(Parcelable state);

    public abstract Parcelable saveState();

    /**
     * The page is gone or back: the prompt keeps no resources.
     */
    public void onDestroy() {
    }

    public void onResume() {
    }
}
