/*
 * Asks the account service over HTTPS which VK account is bound to the mail account of an access
 * token, and turns the JSON answer into an AuthOutcome.
 */
package ru.pelraro.auth.request

import okhttp3.OkHttpClient
import org.json.JSONObject
import ru.pelraro.auth.client.request.VkNoAccount

/**
 * Asks which VK account is bound to the mail account of the token; "nosocial" means none.
 */
class VkTokenRequest(client: OkHttpClient, accessToken: String) : BaseAsyncRequest(client) {
    override fun getScheme(): String = "https"

    override fun getHost(): String = "account.pelraro.ru"

    override fun getPath(): String = "api/v2/account/social/vk/token"

    private val params = hashMapOf<String, Any>("token" to accessToken)

    override fun getParams(): HashMap<String, Any> = params

    override fun parseBody(responseBody: JSONObject): AuthOutcome {
        // The "nosocial" check runs first, so such an answer gives VkNoAccount even if the token
        // fields are also present.
        if (responseBody.optString("code").contains("nosocial")) return VkNoAccount()
        val vkToken = responseBody.optString("vk_token")
        val vkId = responseBody.optString("vk_user_id")
        // Both fields must be non-empty; optString gives an empty string for a missing key, so a
        // missing token or id ends in the error.
        return if (vkToken.isNotEmpty() && vkId.isNotEmpty()) VkAuthResult2(vkToken, vkId)
            else AuthOutcome.Error("VK account not found")
    }
}
