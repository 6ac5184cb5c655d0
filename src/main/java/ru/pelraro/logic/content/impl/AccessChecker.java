package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.Accessor;
import android.content.Context;

public class AccessChecker<T> {
    public AccessChecker(Context context, CommonDataManager commonDataManager) {
    }

    public Object withAccessCallBack(Accessor accessor) {
        throw new UnsupportedOperationException();
    }

    public Object withoutPinAccessCheck() {
        throw new UnsupportedOperationException();
    }
}
