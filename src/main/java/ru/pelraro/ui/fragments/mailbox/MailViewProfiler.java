package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Times the stages of showing a message (loading, rendering, showing) and logs how long each
 * took.
 */
public class MailViewProfiler {

    private static final MailViewProfiler INSTANCE = new MailViewProfiler();

    private final Timer loadTimer = new Timer("load");
    private final Timer renderTimer = new Timer("render");
    private final Timer showTimer = new Timer("show");

    public static MailViewProfiler from(Context context) {
        return INSTANCE;
    }

    public MailViewProfiler.Timer getLoadTimer() {
        return loadTimer;
    }

    public MailViewProfiler.Timer getRenderTimer() {
        return renderTimer;
    }

    public MailViewProfiler.Timer getShowTimer() {
        return showTimer;
    }

    public static class Timer {
        private final String stage;
        private long startedAt = -1;

        Timer(String stage) {
            this.stage = stage;
        }

        public void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        /**
         * Logs the time since start; a timer not started logs nothing.
         */
        public void stop() {
            if (startedAt >= 0) {
                Log.d("MailViewProfiler", stage + ": " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
                startedAt = -1;
            }
        }
    }
}
