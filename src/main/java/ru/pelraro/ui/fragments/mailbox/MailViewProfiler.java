package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

public class MailViewProfiler {
    public static MailViewProfiler from(Context context) {
        throw new UnsupportedOperationException();
    }

    public MailViewProfiler.Timer getLoadTimer() {
        throw new UnsupportedOperationException();
    }

    public MailViewProfiler.Timer getRenderTimer() {
        throw new UnsupportedOperationException();
    }

    public MailViewProfiler.Timer getShowTimer() {
        throw new UnsupportedOperationException();
    }

    public static class Timer {
        public void start() {
        }

        public void stop() {
        }
    }
}
