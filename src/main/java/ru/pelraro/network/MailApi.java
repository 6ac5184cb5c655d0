package ru.pelraro.network;

import android.content.Context;

public class MailApi {
    public String getUserAgent() {
        throw new UnsupportedOperationException();
    }

    public MailApi(Context context, String t, int c2, int d3) {
    }
}
