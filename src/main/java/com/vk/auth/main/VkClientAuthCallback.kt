/*
 * Adds hooks for external OAuth sign-in and logout to AuthCallback; both do nothing by default.
 */
package com.vk.auth.main

import com.vk.auth.oauth.VkOAuthService
import com.vk.superapp.bridges.LogoutReason

interface VkClientAuthCallback: com.vk.auth.main.AuthCallback {

    fun onExternalServiceAuth(service: VkOAuthService)  = Unit

    fun onLogout(logoutReason: LogoutReason)  = Unit

}
