package com.vk.superapp.api.states

import com.vk.superapp.api.dto.auth.VkCheckSilentTokenStep

/**
 * What a sign-in sends to the OAuth host (grant type and credentials) and which silent-token
 * steps were already skipped.
 */
class VkAuthState private constructor(private val params: Map<String, String>) {
    val skippedSilentTokenSteps: MutableCollection<VkCheckSilentTokenStep> = mutableSetOf()

    fun forEachParam(action: (String, String) -> Unit) = params.forEach(action)

    companion object {
        fun byUsernamePassword(login: String, password: String, sid: String?) = VkAuthState(
            listOfNotNull("grant_type" to "password", "username" to login, "password" to password, sid?.let { "sid" to it }).toMap()
        )
    }
}
