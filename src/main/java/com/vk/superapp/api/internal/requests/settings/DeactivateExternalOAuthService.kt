/*
 * Unlinks the named external OAuth service from the account.
 */
package com.vk.superapp.api.internal.requests.settings

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class DeactivateExternalOAuthService(service: String) : WebBoolApiRequest("account.deactivateExternalOAuthService") {
    init {
        param("service", service)
    }
}
