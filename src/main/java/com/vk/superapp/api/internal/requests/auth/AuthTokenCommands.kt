package com.vk.superapp.api.internal.requests.auth

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.core.api.models.AuthAnswer

/** Signs in to this app with a token the user already has. */
internal class AuthByAccessToken(oauthHost: String, clientId: Int, override val accessToken: String) :
    BaseAuthCommand("https://$oauthHost/auth_by_token", clientId, null) {

    override fun onAuthResponse(authAnswer: AuthAnswer) = AuthCommandHelper.toAuthResultOrThrow(authAnswer, null)
}

/** Signs in by an exchange token another app of the user handed over; a refusal is [AuthExceptions.ExchangeTokenException]. */
internal class AuthByExchangeToken(oAuthServer: String, userId: Int, accessToken: String, clientId: Int) :
    BaseAuthCommand("https://$oAuthServer/token", clientId, null) {

    init {
        addParam("grant_type", "exchange_token")
        addParam("user_id", userId.toString())
        addParam("exchange_token", accessToken)
    }

    override fun onAuthResponse(authAnswer: AuthAnswer): AuthResult {
        if (authAnswer.accessToken == null) throw AuthExceptions.ExchangeTokenException(authAnswer.errorDescription ?: authAnswer.error)
        return AuthCommandHelper.toAuthResultOrThrow(authAnswer, null)
    }
}

/** Turns a partial token into a full one once the user gave the password. */
internal class AuthExtendTokenCommand(oauthHost: String, clientId: Int, partialToken: String, password: String, extendHash: String) :
    BaseAuthCommand("https://$oauthHost/token", clientId, null) {

    init {
        addParam("grant_type", "extend_partial_token")
        addParam("partial_token", partialToken)
        addParam("password", password)
        addParam("extend_hash", extendHash)
    }

    override fun onAuthResponse(authAnswer: AuthAnswer) = AuthCommandHelper.toAuthResultOrThrow(authAnswer, null)
}

/** Turns a token another service provided into one of this app. */
internal class AuthExtendProvidedTokenCommand(
    oauthHost: String,
    clientId: Int,
    override val accessToken: String,
    providedHash: String,
    providedUuid: String,
    clientDeviceId: String,
    clientExternalDeviceId: String?
) : BaseAuthCommand("https://$oauthHost/token", clientId, null) {

    init {
        addParam("grant_type", "extend_provided_token")
        addParam("provided_hash", providedHash)
        addParam("provided_uuid", providedUuid)
        addParam("client_device_id", clientDeviceId)
        clientExternalDeviceId?.let { addParam("client_external_device_id", it) }
    }

    override fun onAuthResponse(authAnswer: AuthAnswer) = AuthCommandHelper.toAuthResultOrThrow(authAnswer, null)
}

/** Turns a silent token (with the password and the tokens other apps provided) into the user's token. */
internal class AuthExtendSilentTokenCommand(
    oauthHost: String,
    clientId: Int,
    silentToken: String,
    password: String,
    uuid: String,
    tokens: List<String>,
    uuids: List<String>
) : ApiCommand<VkAuthExtendedSilentToken>() {

    private val command = object : BaseAuthCommand("https://$oauthHost/token", clientId, null) {
        override fun onAuthResponse(authAnswer: AuthAnswer) = AuthCommandHelper.toAuthResultOrThrow(authAnswer, null)
    }.apply {
        addParam("grant_type", "extend_silent_token")
        addParam("silent_token", silentToken)
        addParam("password", password)
        addParam("uuid", uuid)
        addParam("provided_tokens", tokens.joinToString(","))
        addParam("provided_uuids", uuids.joinToString(","))
    }

    override fun onExecute(manager: VKApiManager): VkAuthExtendedSilentToken =
        command.execute(manager).let { VkAuthExtendedSilentToken(it.accessToken, it.uid) }
}
