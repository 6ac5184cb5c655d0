/*
 * Deletes the email with the given id.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class IdentityDeleteEmail(id: Int) : WebBoolApiRequest("identity.deleteEmail") {
    init {
        param("id", id)
    }
}
