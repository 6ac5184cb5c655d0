package com.vk.auth

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthLib
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.vkChangeAccountDataBus
import com.vk.auth.oauth.VkOAuthService
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

/** Signs the user in at the OAuth host and runs what follows a sign-in. */
object AuthHelper {

    /**
     * Signs in with [authState], or with the silent token of [silentAuthInfo] when given.
     * [externalOauthService] names the outside service the user came from; [modifiedUser] is
     * how the user is saved for fast login. [silentAuthSource] tells where a silent sign-in
     * started (the host needs nothing of it).
     */
    fun auth(
        context: Context,
        authState: VkAuthState,
        modifiedUser: VkFastLoginModifiedUser? = null,
        silentAuthSource: SilentAuthSource = SilentAuthSource.INTERNAL,
        externalOauthService: String? = null,
        silentAuthInfo: SilentAuthInfo? = null
    ): Observable<AuthResult> {
        val model = AuthLibBridge.signUpModel
        val request = if (silentAuthInfo != null) {
            superappApi.auth.checkSilentToken(authState, "https://${model.oAuthBaseUrl}/check_silent_token", silentAuthInfo.token, silentAuthInfo.uuid)
        } else {
            superappApi.auth.auth(authState, model.oAuthBaseUrl, null, model.libverifyInfo.useLibverify, null, model.isNeedCookiesForService)
        }
        return afterAuth(context, request, modifiedUser, externalOauthService)
    }

    /**
     * What follows a sign-in: the model's steps (credentials, profile), the user saved for fast
     * login when the model gives the data for it, the account-change bus and, for a sign-in through
     * an outside service, the callbacks' onExternalServiceAuth.
     */
    fun afterAuth(
        context: Context,
        authObservable: Observable<AuthResult>,
        modifiedUser: VkFastLoginModifiedUser? = null,
        externalOauthService: String? = null
    ): Observable<AuthResult> = authObservable
        .flatMap { result ->
            AuthLibBridge.signUpModel.afterSuccessAuth(result).map { data ->
                if (data != VkAuthExchangeLoginData.INVALID) {
                    AuthLibBridge.usersStore.save(context, result.uid, modifiedUser?.name ?: data.name, modifiedUser?.avatar ?: data.photo, data.exchangeToken)
                }
                result
            }
        }
        .doOnNext {
            vkChangeAccountDataBus.publishEvent(it)
            VkOAuthService.valueOfByServiceName(externalOauthService)?.let { service ->
                AuthLib.forEachCallback { callback -> (callback as? VkClientAuthCallback)?.onExternalServiceAuth(service) }
            }
        }
}
