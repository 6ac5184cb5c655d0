package ru.pelraro.ui.fragments.mailbox;

import android.content.SharedPreferences;

/**
 * The reader's settings of the read screen.
 */
public class ReadingSettings {

    /**
     * The settings as they are now: the show-images setting ("show_images", on unless turned off).
     * Its text names them for the analytics.
     */
    public static class Snapshot {
        private final boolean showImages;

        private Snapshot(boolean showImages) {
            this.showImages = showImages;
        }

        public static ReadingSettings.Snapshot from(SharedPreferences sharedPreferences) {
            return new Snapshot(sharedPreferences.getBoolean("show_images", true));
        }

        @Override
        public String toString() {
            return "show_images=" + showImages;
        }
    }
}
