package ru.pelraro.uikit.view;

import android.widget.ImageView;

public class CheckableImageView extends ImageView {
    public void setChecked(boolean a) {
    }
}
