package ru.pelraro.ui.fragments.mailbox;

import android.view.View;
import android.view.ViewGroup;

public class FooterPlatesController<T> {
    public void setView(ViewGroup viewGroup, PlateType plateType) {
    }

    public void setBottomPadding(int a) {
    }

    public int getTop(PlateType plateType) {
        throw new UnsupportedOperationException();
    }

    public int getHeight(PlateType plateType) {
        throw new UnsupportedOperationException();
    }

    public View getFooterView() {
        throw new UnsupportedOperationException();
    }

    public boolean isShown(PlateType plateType) {
        throw new UnsupportedOperationException();
    }

    public View getView() {
        throw new UnsupportedOperationException();
    }

    public void addPlate(View view, PlateType plateType) {
    }

    public void removePlate(PlateType plateType) {
    }

    public static class PlateType {
    }

    public void setReplyMenuHeight(int a) {
    }

    public void setMinHeight(int a) {
    }

    public void setBottomOffset(int a) {
    }
}
