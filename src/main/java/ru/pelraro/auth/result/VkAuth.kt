/*
 * Wraps a VkAuthImpl behind a private constructor, so callers build it through Builder and every
 * instance call goes through the VkAuthApi interface. Instance methods forward one-to-one, except
 * authorize, which first notifies the AuthListenerHolder listener. The companion forwards
 * configuration and listener handling to VkAuthApi's companion, whose state lives in shared
 * holders and is therefore common to all instances.
 */
package ru.pelraro.auth.result

import android.graphics.drawable.Drawable
import java.io.IOException
import ru.pelraro.auth.Analytics
import ru.pelraro.auth.client.AuthListenerHolder

class VkAuth private constructor(allowSignup: Boolean, icon: Drawable?) {

    private val api: VkAuthApi = VkAuthImpl(allowSignup, icon)

    fun getCredentials(): VkResult {
        return api.getResult()
    }

    fun bind(accessToken: String, checkBindListener: CheckBindListener) {
        api.bind(accessToken, checkBindListener)
    }

    /**
     * Besides IOException, a missing access token or client id throws NullPointerException from
     * VkAuthImpl.
     */
    @Throws(IOException::class)
    fun silentAuth(silentToken: String, uuid: String): VkResult {
        return api.silentAuth(silentToken, uuid)
    }

    /**
     * The defaults describe a first-time flow, with not authorized and no emails to exclude; both
     * values steer VkAuthImpl's choice between an account result, the choice screen and a
     * bind-token request.
     */
    fun authorize(authorized: Boolean = false, authorizedEmails: ArrayList<String> = ArrayList()) {
        AuthListenerHolder.get()?.startedVkAuth()
        api.authorize(authorized, authorizedEmails)
    }

    class Builder {

        private var allowSignup: Boolean = true
        private var icon: Drawable? = null

        fun setAllowSignup(allowSignup: Boolean) = apply { this.allowSignup = allowSignup }

        fun build() = VkAuth(allowSignup, icon)
    }

    companion object {

        fun attachListener(vkAuthListener: VkAuthListener) {
            VkAuthApi.attachListener(vkAuthListener)
        }

        fun setAnalytics(analytics: Analytics) {
            VkAuthApi.setAnalytics(analytics)
        }

        fun removeListener(vkAuthListener: VkAuthListener) {
            VkAuthApi.removeListener(vkAuthListener)
        }

        fun setAccessToken(accessToken: String) {
            VkAuthApi.setAccessToken(accessToken)
        }

        fun setClientId(clientId: String) {
            VkAuthApi.setClientId(clientId)
        }
    }
}
