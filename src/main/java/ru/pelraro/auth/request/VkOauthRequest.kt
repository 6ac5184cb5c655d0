/*
 * Synchronously exchanges a silent token, uuid and client id for a VK token, a user id and a list
 * of linked accounts, and reports the outcome to the AuthListenerHolder listener. Parsing builds
 * an AuthResult2 that echoes the request's own silentToken back to the caller.
 */
package ru.pelraro.auth.request

import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import ru.pelraro.auth.client.AuthListenerHolder
import ru.pelraro.credentialsexchanger.data.entity.Account
import ru.pelraro.credentialsexchanger.data.entity.AuthError

class VkOauthRequest constructor( client: OkHttpClient
                                , val silentToken: String
                                , uuid: String
                                , clientId: String                 // client_id
                                , scope: String                    // scope
                                ) : SyncRequest(client) {


    override fun getScheme(): String = "https"

    override fun getHost(): String = "account.pelraro.ru"

    override fun getPath(): String = "jsapi/oauth2/vk"

    /**
     * Built at construction; tech is sent as tech=1 alongside the other fields.
     */
    private val params = HashMap<String, Any>().apply {
        put("tech", 1)
        put("silent_token", silentToken)
        put("uuid", uuid)
        put("client_id", clientId)
        put("scope", scope)
    }


    override fun getParams(): HashMap<String, Any> = params


    /**
     * The token field is optional and defaults to empty, but a missing vk_token, vk_user_id or
     * accounts throws JSONException, which yields Failure and the fail callback instead.
     */
    override fun parseBody(responseBody: JSONObject): AuthOutcome {

        try {
            val outToken = responseBody.optString("token", "")
            val vkToken = responseBody.getString("vk_token")
            // Non-digit characters are stripped, so a value of id123 becomes 123.
            val vkId = responseBody.getString("vk_user_id")
                .filter { it.isDigit() }
                .toString()

            val accountsArray = responseBody.getJSONArray("accounts")
            val accountsList = ArrayList<Account>()
            // An empty accounts array gives the range 0..-1, so the list stays empty.
            for (i in 0..accountsArray.length()-1) {
                val item = accountsArray.getJSONObject(i)


                // Every account field defaults to empty text; auth_error is lowercased, so a
                // missing or empty value means NONE, 2FA means TWO_FA and any other text means
                // UNKNOWN.
                val account = Account(
                    image = item.optString("image", ""),
                    authURL = item.optString("auth_url", ""),
                    type = item.optString("type", ""),
                    login = item.optString("login", ""),
                    name = item.optString("name", ""),
                    firstName = item.optString("first_name", ""),
                    lastName = item.optString("last_name", ""),
                    authError = when (item.optString("auth_error", "").lowercase()) {
                        "" -> AuthError.NONE
                        "2fa" -> AuthError.TWO_FA
                        else -> AuthError.UNKNOWN
                    }
                )
                accountsList.add(account)
            }
            val count = responseBody.optInt("count", 0)
            val max = responseBody.optInt("max", 0)

            // Fired only after every field has parsed; count and max default to 0 and are passed
            // to Success as max, then count.
            AuthListenerHolder.listener?.getMailAuthSuccess()

            return AuthResult2.Success(silentToken, outToken, vkToken, vkId, accountsList, max, count)

        } catch (e: JSONException) {
            AuthListenerHolder.listener?.getMailAuthFail()
            return AuthResult2.Failure(e.message ?: "GetMailAuthRequest JSONException")
        }

    }




}
