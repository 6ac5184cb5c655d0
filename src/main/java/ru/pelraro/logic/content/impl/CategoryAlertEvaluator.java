package ru.pelraro.logic.content.impl;

import android.content.Context;

/**
 * The screen a category plate (alert) shows on, as analytics names it; nothing without one.
 */
public class CategoryAlertEvaluator extends ScreenEvaluator {
    public CategoryAlertEvaluator(Context context) {
        super(context);
    }
}
