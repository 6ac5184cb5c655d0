package ru.pelraro.ui.fragments.view;

public class MailsBannerView {
    public void setDividerAlignment(DividerAlignment dividerAlignment) {
    }

    public static class DividerAlignment {
    }
}
