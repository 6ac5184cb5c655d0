package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import com.vk.auth.validation.VkPhoneValidationCompleteResult
import com.vk.auth.validation.VkPhoneValidationErrorReason
import java.util.concurrent.CopyOnWriteArrayList

/** Hears the outcomes of the auth screens. */
interface AuthCallback {
    fun onAuth(authResult: AuthResult) = Unit
    fun onCancel() = Unit
    fun onPhoneValidationError(reason: VkPhoneValidationErrorReason) = Unit
    fun onPhoneValidationCompleted(result: VkPhoneValidationCompleteResult) = Unit
}

/** The navigation and the sign-up flow of the auth screen that is open. */
data class AuthConfig(val router: SignUpRouter, val strategy: SignUpStrategy)

/**
 * The auth screens' shared state: the [AuthConfig] of the open auth activity and the callbacks
 * that hear their outcomes.
 */
object AuthLib {
    private val callbacks = CopyOnWriteArrayList<AuthCallback>()

    @Volatile
    private var currentConfig: AuthConfig? = null

    fun getAuthConfig(): AuthConfig = checkNotNull(currentConfig) { "No auth screen is open" }

    internal fun getAuthConfigOrNull() = currentConfig

    internal fun setAuthConfig(config: AuthConfig?) {
        currentConfig = config
    }

    fun addAuthCallback(callback: AuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeAuthCallback(callback: AuthCallback) {
        callbacks.remove(callback)
    }

    fun forEachCallback(action: (AuthCallback) -> Unit) = callbacks.forEach(action)
}
