/*
 * Links an external OAuth service to the account by sending the authorization code and redirect
 * URI. For PKCE flows it also sends a code verifier.
 */
package com.vk.superapp.api.internal.requests.settings

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class ActivateExternalOAuthService(externalCode: String, vkExternalClient: String, redirectUri: String, service: String, codeVerifier: String?) : WebBoolApiRequest("account.activateExternalOAuthService") {
    init {
        param("code", externalCode)
        param("vk_external_client", vkExternalClient)
        param("redirect_uri", redirectUri)
        param("service", service)
        param("code_verifier", codeVerifier)
    }
}
