/*
 * Handles the install-confirmation-required auth error by registering a one-shot auth callback
 * with AuthLib and then opening the install-service screen. That screen is given silent-auth data
 * built from the exception's fields. The callback removes itself on success or cancel before it
 * calls the matching optional listener, so later auth events no longer reach these listeners.
 */
package com.vk.auth.handlers

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.AuthLib
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.validation.VkInstallServiceRouterInfo
import com.vk.silentauth.SilentAuthInfoUtils
import com.vk.superapp.api.exceptions.AuthExceptions

class VkInstallConfirmationRequiredHandler(
    private val externalOauthService: VkOAuthService?,
    private val onSuccessListener: ((AuthResult) -> Unit)? = null,
    private val onCancelListener: (() -> Unit)? = null,
) {

    fun onInstallConfirmationRequired(
        activity: FragmentActivity,
        exception: AuthExceptions.InstallConfirmationRequiredException,
    ) {
        // The callback is registered before the router opens, so an outcome from the opened screen
        // cannot arrive before anyone is listening.
        AuthLib.addAuthCallback(object : AuthCallback {

            override fun onAuth(authResult: AuthResult) {
                AuthLib.removeAuthCallback(this)
                onSuccessListener?.invoke(authResult)
            }

            override fun onCancel() {
                AuthLib.removeAuthCallback(this)
                onCancelListener?.invoke()
            }
        })
        // The service name passed here is null when the handler was built without an external
        // OAuth service.
        val silentAuthInfo = SilentAuthInfoUtils.createSilentAuthInfo(
            exception.silentToken,
            exception.silentTokenUuid,
            exception.silentTokenTtl,
            externalOauthService?.serviceName,
            exception.phone,
            exception.firstName,
            exception.lastName,
            exception.photo50,
            exception.photo100,
            exception.photo200
        )
        // The same external service goes into the router info alongside the single silent-auth
        // entry.
        AuthLibBridge.extraValidationRouterFactory.invoke(activity)
            .openInstallService(VkInstallServiceRouterInfo(listOf(silentAuthInfo), externalOauthService))
    }
}
