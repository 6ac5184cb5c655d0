package ru.pelraro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the user's sessions: a screen coming up more than 30 minutes after the last one starts a
 * new session (preferences "sessions": count, last_seen).
 */
public class SessionTracker {
    private static final long SESSION_GAP_MS = 30 * 60 * 1000L;
    private final SharedPreferences preferences;

    public SessionTracker(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("sessions", Context.MODE_PRIVATE);
    }

    public void track() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        if (now - preferences.getLong("last_seen", 0) > SESSION_GAP_MS) {
            editor.putInt("count", preferences.getInt("count", 0) + 1);
        }
        editor.putLong("last_seen", now).apply();
    }
}
