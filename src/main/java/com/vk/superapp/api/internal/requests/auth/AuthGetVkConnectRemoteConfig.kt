/*
 * Calls auth.getVkConnectRemoteConfig for an app id with no secret and parses the "response"
 * object as VkConnectRemoteConfig.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import org.json.JSONObject

internal class AuthGetVkConnectRemoteConfig(appId: Int) :
    BaseAuthRequest<VkConnectRemoteConfig>("auth.getVkConnectRemoteConfig", appId, null) {

    override fun parse(r: JSONObject) = VkConnectRemoteConfig.parse(r.getJSONObject("response"))
}
