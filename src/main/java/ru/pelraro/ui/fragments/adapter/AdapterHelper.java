package ru.pelraro.ui.fragments.adapter;

public class AdapterHelper<T> {
    public void setRequestId(String s) {
    }

    public void onShown(boolean a0, boolean b1) {
    }
}
