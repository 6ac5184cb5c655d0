/*
 * mainThread gives an Executor that posts each task to one shared main-looper Handler, so tasks
 * run later on the main thread, in post order.
 */
package ru.pelraro.mailbox.cmd;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Schedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Schedulers() {
    }

    public static Executor mainThread() {
        return MAIN::post;
    }
}
