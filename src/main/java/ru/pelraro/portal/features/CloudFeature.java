package ru.pelraro.portal.features;

import android.content.Intent;

public class CloudFeature {
    public String getSelectedFolder(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
