package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.PlateData;

public class FooterController {
    public void bind(PlateData plateData, OnClickListener onClickListener) {
    }

    public interface OnClickListener {
    }
}
