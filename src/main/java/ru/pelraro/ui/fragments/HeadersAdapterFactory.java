package ru.pelraro.ui.fragments;

import android.content.Context;

public class HeadersAdapterFactory {
    public HeadersAdapterFactory(Context context, Object b1, Object c2) {
    }
}
