package ru.pelraro.util.reporter;

import android.content.Context;

public class AppReporter {
    public static AppReporter getInstance(Context context) {
        throw new UnsupportedOperationException();
    }

    public AppReporter.Builder getBuilder() {
        throw new UnsupportedOperationException();
    }

    public static class Builder {
        private String text;

        public Builder withText(String text) {
            this.text = text;
            return this;
        }

        public Report build() {
            return new Report(text);
        }
    }

    public static class Report {
        private final String text;

        Report(String text) {
            this.text = text;
        }

        public void show() {
            android.util.Log.w("AppReporter", text);
        }
    }
}
