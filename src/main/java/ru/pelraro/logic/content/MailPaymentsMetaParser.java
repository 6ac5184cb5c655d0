/*
 * Reads a header's payments JSON text into a MailPaymentsMeta; null gives null, and anything
 * malformed or unknown ends as JSONException.
 */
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
        JSONObject meta = new JSONObject(json);
        try {
            // Type and status must match an enum name exactly ("paid" fails); an absent title or
            // amount becomes empty, and an absent key null.
            return new MailPaymentsMeta(meta.optString("key", null), MailPaymentsMeta.Type.valueOf(meta.getString("type")),
                    MailPaymentsMeta.Status.valueOf(meta.getString("status")), meta.optString("title"), meta.optString("amount"));
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
