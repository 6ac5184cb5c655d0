/*
 * Deletes the address with the given id.
 */
package com.vk.superapp.api.internal.requests.identity

import com.vk.superapp.api.internal.WebBoolApiRequest

internal class IdentityDeleteAddress(id: Int) : WebBoolApiRequest("identity.deleteAddress") {
    init {
        param("id", id)
    }
}
