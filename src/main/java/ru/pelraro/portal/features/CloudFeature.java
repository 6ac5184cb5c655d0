package ru.pelraro.portal.features;

import android.content.Intent;

/**
 * The cloud module: a message's attachments can be saved to the account's cloud (into the folder
 * its picker chose, the extra "cloud_folder" of the picker's result).
 */
public class CloudFeature {
    public String getSelectedFolder(Intent intent) {
        return intent.getStringExtra("cloud_folder");
    }
}
