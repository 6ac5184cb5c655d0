package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class PlateFooterView {
    public PlateFooterView(Context context) {
    }
}
