package ru.pelraro.logic.content.impl;

import android.content.Context;

public class ScreenEvaluator {
    public ScreenEvaluator(Context context) {
    }

    public String evaluate(Object a) {
        throw new UnsupportedOperationException();
    }

    public boolean abort() {
        throw new UnsupportedOperationException();
    }
}
