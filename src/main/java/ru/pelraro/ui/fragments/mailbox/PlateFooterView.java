package ru.pelraro.ui.fragments.mailbox;

import android.view.View;
import ru.pelraro.logic.content.PlateData;
import android.content.Context;

public class PlateFooterView {
    public PlateFooterView(Context context) {
    }

    public void bind(PlateData plateData, View.OnClickListener onClickListener) {
    }
}
