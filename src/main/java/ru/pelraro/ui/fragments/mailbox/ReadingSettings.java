package ru.pelraro.ui.fragments.mailbox;

import android.content.SharedPreferences;

public class ReadingSettings {
    public static class Snapshot {
        public static ReadingSettings.Snapshot from(SharedPreferences sharedPreferences) {
            throw new UnsupportedOperationException();
        }
    }
}
