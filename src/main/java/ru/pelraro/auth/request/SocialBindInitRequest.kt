/*
 * Posts a token asynchronously to the social bind init path and reads back a bind token, notifying
 * the AuthListenerHolder listener, if one is set, of success or failure.
 */
package ru.pelraro.auth.request

import okhttp3.OkHttpClient
import org.json.JSONObject
import ru.pelraro.auth.client.AuthListenerHolder

class SocialBindInitRequest constructor(client: OkHttpClient
                                              , token: String
): BaseAsyncRequest(client) {
    override fun getScheme(): String = "https"

    override fun getHost(): String = "account.pelraro.ru"

    override fun getPath(): String = "api/v2/account/social/bind/init"

    private val params = HashMap<String, Any>().apply {
        put("token", token)
    }


    override fun getParams(): HashMap<String, Any> = params

    /**
     * A non-empty token yields BindTokenResult, an Idle outcome delivered to onResponse; an empty
     * or missing token becomes an Error for onError.
     */
    override fun parseBody(responseBody: JSONObject): AuthOutcome {

        val bindToken = responseBody.optString("token", "")
        if (bindToken.length > 0) {
            AuthListenerHolder.listener?.bindNewAccountSuccess()
            return BindTokenResult(bindToken)
        } else {

            AuthListenerHolder.listener?.bindNewAccountFail()
            return AuthOutcome.Error("Bind token not exist")
        }
    }

}
