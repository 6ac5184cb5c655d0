package ru.pelraro.ui.fragments.mailbox;

import android.os.Parcelable;

public class ImagesController {
    public void showImages() {
    }

    public void showImagesButton() {
    }

    public void restoreState(Parcelable state) {
    }

    public void onDestroy() {
    }

    public void onResume() {
    }

    public Parcelable saveState() {
        throw new UnsupportedOperationException();
    }
}
