package ru.pelraro.ui;

import android.content.Context;

public class MailViewOwner {
    public Context getContext() {
        throw new UnsupportedOperationException();
    }

    public void getActivity() {
    }
}
