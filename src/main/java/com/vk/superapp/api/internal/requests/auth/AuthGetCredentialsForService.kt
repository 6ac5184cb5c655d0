/*
 * Requests service credentials for this package, sending the device and package identity fields as
 * request parameters. The parser maps each object in the response array to a
 * VkAuthServiceCredentials. A response that is absent or not an array gives an empty list, not an
 * error.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkAuthServiceCredentials
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

internal class AuthGetCredentialsForService(
    uuid: String,
    timestamp: Long,
    appId: Int,
    packageName: String,
    digestHash: String,
    sdkApiVersion: String?,
    clientDeviceId: String?,
    clientExternalDeviceId: String?
) : WebApiRequest<List<VkAuthServiceCredentials>>(API_METHOD) {

    init {
        param("uuid", uuid)
        param("timestamp", timestamp)
        param("app_id", appId)
        param("package", packageName)
        param("digest_hash", digestHash)
        // The SDK version and both device ids are nullable and are passed on as they are.
        param("v_sdk", sdkApiVersion)
        param("client_device_id", clientDeviceId)
        param("client_external_device_id", clientExternalDeviceId)
    }

    override fun parse(r: JSONObject): List<VkAuthServiceCredentials> {
        // Here response itself is the array, whereas the other auth requests read their items from
        // inside a response object.
        val items = r.optJSONArray("response")
            ?: return emptyList()
        return mutableListOf<VkAuthServiceCredentials>().apply {
            for (idx in 0 until items.length()) {
                val item = items.optJSONObject(idx)
                // Entries that are not JSON objects are dropped, so the list can be shorter than
                // the array.
                if (item != null) {
                    add(VkAuthServiceCredentials.parse(item))
                }
            }
        }
    }

    private companion object {
        const val API_METHOD = "auth.getCredentialsForService"
    }
}
