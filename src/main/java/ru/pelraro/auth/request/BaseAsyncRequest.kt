/*
 * Sends a request without blocking: enqueue builds it through RequestBase and hands it to OkHttp,
 * and an adapter later turns the HTTP result into calls on ResponseCallback.
 */
package ru.pelraro.auth.request

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

abstract class BaseAsyncRequest(private val client: OkHttpClient) : RequestBase() {


    fun enqueue(responseCallback: ResponseCallback) {
        val request = this.buildRequest()

        client.newCall(request).enqueue(RequestCallbackAdapter(responseCallback, this))
    }

    /**
     * Holds the owning request so the reply is parsed with that request's own parseBody.
     */
    private class RequestCallbackAdapter(private val responseCallback: ResponseCallback, private val owner: BaseAsyncRequest) : Callback {
        /**
         * A network failure reports the exception message, or a fixed text when the message is
         * null.
         */
        override fun onFailure(call: Call, e: IOException) {
            responseCallback.onError(e.message ?: "BaseAsyncRequest IOException")
            return
        }

        override fun onResponse(call: Call, response: Response) {
            // Only Idle outcomes, such as BindTokenResult, reach onResponse; any other outcome type
            // notifies neither callback.
            when(val outcome = owner.parseHttpResponse(response)) {
                is AuthOutcome.Idle -> responseCallback.onResponse(outcome)
                is AuthOutcome.Error -> responseCallback.onError(outcome.error)
                else -> return
            }
            return
        }
    }


}
