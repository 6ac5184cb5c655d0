package com.vk.superapp.api.states

/** Arguments of a mini app's token request to the OAuth host's /authorize. */
class VkGetOauthTokenArgs(
    val accessToken: String,
    val secret: String?,
    private val appId: Long,
    private val scope: String
) {
    fun toMap(): Map<String, String?> = mapOf("client_id" to appId.toString(), "scope" to scope, "response_type" to "token")
}
