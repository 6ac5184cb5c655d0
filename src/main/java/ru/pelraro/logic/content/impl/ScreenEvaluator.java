package ru.pelraro.logic.content.impl;

import android.content.Context;

/**
 * The screen an action is taken on, as analytics names it: its activity; nothing without one.
 */
public class ScreenEvaluator {

    private final Context context;
    private boolean aborted;

    public ScreenEvaluator(Context context) {
        this.context = context;
    }

    public String evaluate(Object a) {
        aborted = context == null;
        return aborted ? null : context.getClass().getSimpleName();
    }

    public boolean abort() {
        return aborted;
    }
}
