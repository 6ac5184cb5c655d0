package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.utils.Locator;

/**
 * The app's data manager: one per app, in the Locator.
 */
public class CommonDataManager {

    public CommonDataManager(Context context) {
    }

    public static CommonDataManager from(Context context) {
        return Locator.from(context).locate(CommonDataManager.class);
    }
}
