package ru.pelraro.ui.fragments.adapter;

public class PagerAdapterHelper {
    public void getStateHolder() {
    }
}
