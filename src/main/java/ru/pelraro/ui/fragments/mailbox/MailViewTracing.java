package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

/**
 * The trace of a message's content on screen: the profiler's show stage.
 */
public class MailViewTracing {

    private final MailViewProfiler profiler;

    private MailViewTracing(MailViewProfiler profiler) {
        this.profiler = profiler;
    }

    public static MailViewTracing from(Context context) {
        return new MailViewTracing(MailViewProfiler.from(context));
    }

    public MailViewProfiler.Timer getContentTrace() {
        return profiler.getShowTimer();
    }
}
