package ru.pelraro.auth.request

import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Binds the VK account of the silent token to the mail account of the access token and returns
 * its VK token and id.
 */
class VkBindRequest(client: OkHttpClient, accessToken: String, silentToken: String, uuid: String) : SyncRequest(client) {
    override fun getScheme(): String = "https"

    override fun getHost(): String = "account.pelraro.ru"

    override fun getPath(): String = "api/v2/account/social/vk/bind"

    private val params = hashMapOf<String, Any>("token" to accessToken, "silent_token" to silentToken, "uuid" to uuid)

    override fun getParams(): HashMap<String, Any> = params

    override fun parseBody(responseBody: JSONObject): AuthOutcome {
        val vkToken = responseBody.optString("vk_token")
        val vkId = responseBody.optString("vk_user_id")
        return if (vkToken.isNotEmpty() && vkId.isNotEmpty()) VkAuthResult.Success(vkToken, vkId)
            else AuthOutcome.Error("VK account not bound")
    }
}
