package ru.pelraro.network;

import okhttp3.OkHttpClient;

/**
 * What a request needs to reach the mail API: where it is and the client that sends.
 */
public interface NetworkProvider {
    MailApi getMailApi();

    OkHttpClient getHttpClient();
}
