/*
 * Holds the id of the current header and writes it to, or reads it back from, a Bundle under one
 * fixed key.
 */
package ru.pelraro.ui.fragments.adapter;

import android.os.Bundle;

/**
 * Keeps which header the pager shows across the screen's recreation.
 */
public class AdapterStateHolder {

    private static final String KEY_CURRENT_HEADER_ID = "adapter_current_header_id";

    private String currentHeaderId;

    public String getCurrentHeaderId() {
        return currentHeaderId;
    }

    public void setCurrentHeaderId(String currentHeaderId) {
        this.currentHeaderId = currentHeaderId;
    }

    public void saveState(Bundle outState) {
        outState.putString(KEY_CURRENT_HEADER_ID, currentHeaderId);
    }

    public void restoreState(Bundle savedState) {
        // getString with a default returns the held id when the key is missing or maps to null, so
        // restoring a saved null leaves the current id in place.
        currentHeaderId = savedState.getString(KEY_CURRENT_HEADER_ID, currentHeaderId);
    }
}
