package ru.pelraro.ui.fragments.mailbox;

import android.content.SharedPreferences;

public class ReadingSettings {
    public static class Snapshot {
        public static Object from(SharedPreferences sharedPreferences) {
            throw new UnsupportedOperationException();
        }
    }
}
