/*
 * Base for every request type: subclasses supply the URL parts, form params and a body parser, and
 * this class turns them into a POST and maps the JSON reply onto an AuthOutcome. Parsing runs
 * parseHttpResponse, then parseResponse on the status field, then parseSuccess or parseFailure,
 * and each of those last two hands a JSON object to the subclass's parseBody.
 */
package ru.pelraro.auth.request

import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.net.URLEncoder

abstract class RequestBase {

    abstract fun getScheme(): String
    abstract fun getHost(): String
    abstract fun getPath(): String
    abstract fun getParams(): HashMap<String, Any>

    abstract fun parseBody(responseBody: JSONObject): AuthOutcome


    protected fun buildRequest(): Request {
        val newBuilder = StringBuilder()
        // Each param is written URL-encoded as key=value&, so fields a=1 and b=2 give "a=1&b=2&";
        // their order follows HashMap iteration.
        for ((key, value) in getParams()) {
            newBuilder.append("${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value.toString(), "UTF-8")}&")
        }


        // The system property "account.service.url" (e.g. http://127.0.0.1:8080) stands in for scheme and host.
        val url = "${System.getProperty("account.service.url") ?: "${getScheme()}://${getHost()}"}/${getPath()}"
        val headers = Headers.Builder().apply {
            add("X-Mobile-App", "YOUR_X_MOBILE_APP_ID")
        }.build()

        val requestBody = newBuilder.toString()
                .toRequestBody("application/x-www-form-urlencoded; charset=utf-8".toMediaType())

        return Request.Builder()
                .url(url)
                .post(requestBody)
                .headers(headers)
                .build()
    }




    protected fun parseHttpResponse(response: Response): AuthOutcome {
        // A reply outside 2xx is closed and rejected here without its body being read.
        if (!response.isSuccessful) {
            response.close()
            return AuthOutcome.Error("HTTP code not 200..299")
        }

        val responseBody = response.body
        if (responseBody != null) {
            return parseResponse(responseBody)
        }
        return AuthOutcome.Error("Response body is null")

    }

    private fun parseResponse(responseBody: ResponseBody): AuthOutcome {
        try {
            val jsonObject = JSONObject(responseBody.string())

            val status = jsonObject.optString("status", "")
            // Status is matched case-insensitively, so {"status":"OK","body":{...}} goes to
            // parseSuccess; a missing status becomes an empty string and falls to the
            // unknown-status error.
            return when (status.lowercase()) {
                "ok", "200" -> parseSuccess(jsonObject)
                "fail" -> parseFailure(jsonObject)
                else ->  AuthOutcome.Error("Unknown request status")
            }
        } catch (e: JSONException) {
            // Malformed JSON becomes an Error carrying the exception text instead of being thrown.
            e.printStackTrace()
            return AuthOutcome.Error(e.toString())
        }
    }


    private fun parseSuccess(jsonObject: JSONObject): AuthOutcome {
        val body = jsonObject.optJSONObject("body")
        if (body != null) {
            return parseBody(body)
        } else {
            return AuthOutcome.Error("Response body not found")
        }
    }

    /**
     * A fail reply whose code contains nosocial is still parsed, but from the top-level object
     * rather than a body field; code auth, for example, gives Error "Fail request status. Code =
     * auth".
     */
    private fun parseFailure(jsonObject: JSONObject): AuthOutcome {

        val code = jsonObject.optString("code", "")
        when {
            code.isNotBlank() -> {
                if (code.contains("nosocial")) {
                    return parseBody(jsonObject)
                } else {
                 return AuthOutcome.Error("Fail request status. Code = $code")
                }
            }
            else -> return AuthOutcome.Error("Fail request status")
        }
    }


}
