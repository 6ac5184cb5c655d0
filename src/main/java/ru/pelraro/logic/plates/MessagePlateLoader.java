package ru.pelraro.logic.plates;

import android.content.Context;

public class MessagePlateLoader {
    public MessagePlateLoader(Context context) {
    }

    public void load(String s) {
    }
}
