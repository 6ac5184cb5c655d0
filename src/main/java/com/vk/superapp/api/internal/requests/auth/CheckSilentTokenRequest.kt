/*
 * Auth command that checks a silent token: it posts the token, uuid and skipped-step aliases to
 * the given URL, then maps the answer through AuthCommandHelper with the same auth state.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.core.extensions.join
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer

internal class CheckSilentTokenRequest(
    url: String,
    clientId: Int,
    clientSecret: String,
    silentToken: String,
    uuid: String,
    private val authState: VkAuthState
) : BaseAuthCommand(url, clientId, clientSecret) {

    init {
        // Joins the aliases of the state's skipped steps with commas into one skip value.
        val skippedSteps = authState.skippedSilentTokenSteps
            .map { it.alias }
            .join(",")
        addParam("token", silentToken)
        addParam("uuid", uuid)
        addParam("skip", skippedSteps)
    }

    override fun onAuthResponse(authAnswer: AuthAnswer): AuthResult =
        AuthCommandHelper.toAuthResultOrThrow(authAnswer, authState)
}
