/*
 * Deletes the phone with the given id.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class IdentityDeletePhone(id: Int) : WebBoolApiRequest("identity.deletePhone") {
    init {
        param("id", id)
    }
}
