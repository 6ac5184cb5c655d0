/*
 * Runs a request on the calling thread; use closes the response after parsing, and OkHttp's
 * IOException propagates to the caller.
 */
package ru.pelraro.auth.request

import okhttp3.OkHttpClient

abstract class SyncRequest(private val client: OkHttpClient) : RequestBase() {


    fun execute(): AuthOutcome {
        val request = this.buildRequest()

        val response = client.newCall(request).execute()
        return response.use { this.parseHttpResponse(it) }
    }

}
