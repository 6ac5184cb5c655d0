package ru.pelraro.auth.client

/**
 * How silentAuth exchanges the token: with the host's access token (custom) or its client id.
 */
object VkAuthSettings {
    private var custom = false
    private var accessToken: String? = null
    private var clientId: String? = null

    fun use(custom: Boolean) {
        this.custom = custom
    }

    fun useCustom(): Boolean = custom

    fun storeAccessToken(accessToken: String) {
        this.accessToken = accessToken
    }

    fun storeClientId(clientId: String) {
        this.clientId = clientId
    }

    fun getAccessToken(): String? = accessToken

    fun getClientId(): String? = clientId
}
