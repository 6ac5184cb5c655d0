/*
 * Sets up the VK client's auth model: builds an API manager from the given config, stores
 * credentials after a successful login and reloads the short profile into client storage. The
 * manager is created at construction from a copy of the config that carries the client secret and
 * a decorated validation handler. Legal links, the cookie flag and email-ads acceptance come from
 * VkClientAuthLib. The acceptance is stored by enum name under a fixed key in the API config's
 * key-value storage. The remote Connect config is fetched once and then served from a volatile
 * cache.
 */
package com.vk.auth.main

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.auth.DefaultAuthModel
import com.vk.auth.api.commands.UploadAvatarCommand
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthModel.EmailAdsAcceptance
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.dto.auth.VkConnectRemoteConfig
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.api.SuperappApiManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

open class VkClientAuthModel(
    context: Context,
    internal val clientSecret: String,
    override val libverifyInfo: VkClientLibverifyInfo,
    apiConfig: VKApiConfig,
    oauthHost: String,
    private val ignoreSuccessAuth: Boolean = false,
    override val useEsiaTestDomain: Boolean = false
) : DefaultAuthModel(context) {

    /**
     * Evaluated during construction, so applyValidationDecorator relies on clientSecret and the
     * inherited appContext already being set at that point.
     */
    override val apiManager = SuperappApiManager(applyValidationDecorator(apiConfig))

    // Puts the client secret into the config and wraps its validation handler in VkAuthValidationHandlerDecorator
    private fun applyValidationDecorator(apiConfig: VKApiConfig) = with(apiConfig) {
        // A handler that is already a VkAuthValidationHandlerDecorator only gets the secret
        // replaced, so repeated setup never wraps it twice.
        when (val validationHandler = validationHandler) {
            is VkAuthValidationHandlerDecorator -> copy(
                clientSecret = this@VkClientAuthModel.clientSecret
            )
            else -> {
                // A config without a handler falls back to the SDK's default handler before
                // wrapping.
                val defaultHandler = validationHandler ?: VKDefaultValidationHandler(appContext)
                copy(
                    validationHandler = VkAuthValidationHandlerDecorator(defaultHandler),
                    clientSecret = this@VkClientAuthModel.clientSecret
                )
            }
        }
    }

    /**
     * Volatile so a value cached by doOnSuccess on one thread is visible to others; two concurrent
     * first calls may each issue a request.
     */
    @Volatile
    private var vkcRemoteConfig: VkConnectRemoteConfig? = null

    /**
     * OAuth and exchange requests share the same host passed to the constructor.
     */
    override val oAuthBaseUrl: String = oauthHost
    override val exchangeOAuthBaseUrl: String = oauthHost

    /**
     * Always emits VkAuthExchangeLoginData.INVALID. With ignoreSuccessAuth it skips storing
     * credentials and loading the profile. Otherwise the token and secret are set on both the
     * superapp manager and the VK SDK before the profile request. If loadUserInfo fails, the error
     * is passed on and the bad-token flag is not reset.
     */
    override fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData> {
        if (ignoreSuccessAuth) {
            return Observable.just(VkAuthExchangeLoginData.INVALID)
                    .observeOn(AndroidSchedulers.mainThread())
        }
        apiManager.setCredentials(authResult.accessToken, authResult.secret)
        VK.setCredentials(appContext, authResult.uid, authResult.accessToken, authResult.secret, true)
        return loadUserInfo()
                .toObservable()
                .map { VkAuthExchangeLoginData.INVALID }
                .doOnComplete { VkClientAuthLib.setBadAccessTokenRemoved(appContext) }
    }

    /**
     * Returns the provider itself, not a list, so the links are computed whenever the caller
     * invokes it.
     */
    override fun getCustomTermsLinks(): () -> List<TermsLink> = VkClientAuthLib.getLegalInfo().customLinks

    override val isNeedCookiesForService: Boolean
        get() = VkClientAuthLib.isNeedCookiesForService()

    override var emailAdsAcceptance: EmailAdsAcceptance
        get() {
            // The stored text is upper-cased with Locale.US before valueOf, so a lower-case stored
            // name still matches its constant; a missing or unrecognised value yields UNKNOWN.
            val value = VkClientAuthLib.getApiConfig().keyValueStorage.get(ADS_EMAIL_KEY)
            return value?.let { try {
                EmailAdsAcceptance.valueOf(it.uppercase(Locale.US))
            } catch (ignored: IllegalArgumentException) { null } } ?: EmailAdsAcceptance.UNKNOWN
        }
        set(value) = VkClientAuthLib.getApiConfig().keyValueStorage.put(ADS_EMAIL_KEY, value.name)

    /**
     * The country code is not used; every country gets the same client link, as with getTermsLink
     * below.
     */
    override fun getPrivacyLink(countryIsoCode: String): String = VkClientAuthLib.getLegalInfo().clientPrivacyPolicyLink

    override fun getTermsLink(countryIsoCode: String): String = VkClientAuthLib.getLegalInfo().clientUserAgreementLink

    fun getVkConnectRemoteConfig(): Single<VkConnectRemoteConfig> {
        // The cached config is returned without a network call; only a successful fetch fills the
        // cache, so after an error the next call tries again.
        return vkcRemoteConfig?.let { Single.just(it) } ?: superappApi.auth.getVkConnectConfig(SuperappApiCore.getApiAppId())
                .doOnSuccess { vkcRemoteConfig = it }
    }

    /**
     * Fire-and-forget: the subscription is not kept, errors are only logged under the "AuthLib"
     * tag, and after the upload the profile is reloaded so storage reflects the new avatar.
     */
    @SuppressLint("CheckResult")
    override fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri) {
        toUiObservable(UploadAvatarCommand(authResult.uid, avatarFileUri.toString()))
                .flatMap { loadUserInfo().toObservable() }
                .subscribe({}, { Log.e("AuthLib", "", it) })
    }

    /**
     * Unlike the overload above, nothing is subscribed here; the upload runs only when the caller
     * subscribes.
     */
    override fun uploadAvatar(
        uid: Int,
        avatarFileUri: String,
        additionalQueryParams: Map<String?, Int?>?
    ): Observable<Unit> = toUiObservable(UploadAvatarCommand(uid, avatarFileUri, additionalQueryParams = additionalQueryParams))

    /**
     * The profile is saved to client storage on the io scheduler, and the result is then delivered
     * on the main thread.
     */
    fun loadUserInfo(): Single<ProfileShortInfo> =
            superappApi.account.sendGetProfileShortInfo()
                    .observeOn(Schedulers.io())
                    .doOnSuccess { VkClientAuthLib.getClientStorage().saveProfileInfo(it) }
                    .observeOn(AndroidSchedulers.mainThread())

    fun logout(): Observable<Boolean> = superappApi.auth.logout()

    companion object {
        private const val ADS_EMAIL_KEY = "__VkConnect_AdsAcceptance__"
    }

}
