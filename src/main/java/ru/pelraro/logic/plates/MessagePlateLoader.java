package ru.pelraro.logic.plates;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plates under a message: short replies show on personal mail, not on newsletters, and not
 * while the notification promo is shown; a closed promo shows no more.
 */
public class MessagePlateLoader {

    private static final String PROMO_CLOSED = "notification_promo_closed";

    private final SharedPreferences preferences;
    private boolean promoShown;

    public MessagePlateLoader(Context context) {
        preferences = context.getSharedPreferences("message_plates", Context.MODE_PRIVATE);
    }

    public void load(String mailId) {
    }

    public boolean canShow(String mailId, boolean isNewsletter) {
        return !isNewsletter && !promoShown;
    }

    public void onClosed() {
        promoShown = false;
        preferences.edit().putBoolean(PROMO_CLOSED, true).apply();
    }

    public void onShown() {
        promoShown = true;
    }

    public boolean isPromoClosed() {
        return preferences.getBoolean(PROMO_CLOSED, false);
    }
}
