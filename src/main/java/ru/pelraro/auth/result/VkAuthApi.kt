/*
 * Declares the operations VkAuthImpl implements, and in its companion holds configuration that
 * writes to shared holders rather than to an instance. The listener goes to VkAuthListenerHolder
 * and analytics to AuthListenerHolder, while the access token or client id goes to VkAuthSettings
 * along with the mode that decides which one silentAuth uses.
 */
package ru.pelraro.auth.result

import java.io.IOException
import ru.pelraro.auth.Analytics
import ru.pelraro.auth.client.AuthListenerHolder
import ru.pelraro.auth.client.VkAuthListenerHolder
import ru.pelraro.auth.client.VkAuthSettings

interface VkAuthApi {

    fun getResult(): VkResult
    fun authorize(authorized: Boolean, authorizedEmails: ArrayList<String>)
    @Throws(IOException::class)
    fun silentAuth(silentToken: String, uuid: String): VkResult
    fun bind(accessToken: String, checkBindListener: CheckBindListener)

    companion object VkAuthActions {

        // Runs and clears any action queued by VkAuthImpl.runWithListener while no listener was
        // attached, so a result or fragment produced earlier still reaches this listener.
        fun attachListener(vkAuthListener: VkAuthListener) {
            VkAuthListenerHolder.setListener(vkAuthListener)
            VkAuthListenerHolder.getPendingAction()?.invoke()
            VkAuthListenerHolder.setPendingAction(null)
        }

        fun setAnalytics(analytics: Analytics) {
            AuthListenerHolder.setAnalytics(analytics)
        }

        // Clears only when the given listener is the current one, so removing an older listener
        // late does not detach a newer one.
        fun removeListener(vkAuthListener: VkAuthListener) {
            if (vkAuthListener == VkAuthListenerHolder.getListener()) {
                VkAuthListenerHolder.setListener(null)
            }
        }

        // Custom mode makes VkAuthImpl.silentAuth take the authByToken path with this token;
        // whichever of the two setters ran last decides the mode.
        fun setAccessToken(accessToken: String) {
            VkAuthSettings.run {
                use(custom = true)
                storeAccessToken(accessToken)
            }
        }

        // Non-custom mode makes silentAuth take the mail path with this client id.
        fun setClientId(clientId: String) {
            VkAuthSettings.run {
                use(custom = false)
                storeClientId(clientId)
            }
        }
    }
}
