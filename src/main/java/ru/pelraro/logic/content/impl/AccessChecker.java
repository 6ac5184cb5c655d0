package ru.pelraro.logic.content.impl;

import ru.pelraro.logic.content.Accessor;
import android.content.Context;

public class AccessChecker<T> {
    public AccessChecker(Context context, CommonDataManager commonDataManager) {
    }

    public AccessChecker<T> withAccessCallBack(Accessor accessor) {
        throw new UnsupportedOperationException();
    }

    public AccessChecker<T> withoutPinAccessCheck() {
        throw new UnsupportedOperationException();
    }

    public AccessChecker<T> withoutAuthorizedAccessCheck() {
        throw new UnsupportedOperationException();
    }

    public void performChecks() {
    }

    public AccessChecker<T> withFolderAccessCheck(long folderId) {
        throw new UnsupportedOperationException();
    }
}
