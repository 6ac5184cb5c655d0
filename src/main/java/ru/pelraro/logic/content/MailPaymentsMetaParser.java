package ru.pelraro.logic.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the payments meta a message header carries (a JSON object).
 */
public final class MailPaymentsMetaParser {

    private MailPaymentsMetaParser() {
    }

    public static MailPaymentsMeta parse(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        return new MailPaymentsMeta(new JSONObject(json).optString("key", null));
    }
}
