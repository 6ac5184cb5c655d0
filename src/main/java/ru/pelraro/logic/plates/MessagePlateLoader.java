package ru.pelraro.logic.plates;

import android.content.Context;

public class MessagePlateLoader {
    public MessagePlateLoader(Context context) {
    }

    public void load(String s) {
    }

    public boolean canShow(String s, Object b) {
        throw new UnsupportedOperationException();
    }

    public void onClosed() {
    }

    public void onShown() {
    }
}
