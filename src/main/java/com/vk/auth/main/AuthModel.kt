package com.vk.auth.main

import android.net.Uri
import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.core.api.SuperappApiManager
import io.reactivex.rxjava3.core.Observable

/** Whether the app may use phone checks by the libverify service. */
data class VkClientLibverifyInfo(val useLibverify: Boolean)

/** A link of the terms shown on the auth screens. */
data class TermsLink(val title: String, val link: String)

/** What the auth screens need of the app: its API, hosts, legal links and the steps after sign-in. */
interface AuthModel {
    val apiManager: SuperappApiManager
    val libverifyInfo: VkClientLibverifyInfo
    val oAuthBaseUrl: String
    val exchangeOAuthBaseUrl: String
    val useEsiaTestDomain: Boolean get() = false
    val isNeedCookiesForService: Boolean get() = false
    var emailAdsAcceptance: EmailAdsAcceptance

    /** Runs after each sign-in; gives what is needed to sign the user in again from the saved users, or INVALID. */
    fun afterSuccessAuth(authResult: AuthResult): Observable<VkAuthExchangeLoginData>

    fun getCustomTermsLinks(): () -> List<TermsLink> = { emptyList() }
    fun getPrivacyLink(countryIsoCode: String): String
    fun getTermsLink(countryIsoCode: String): String

    /** The kind of profile new accounts get; null for the default. */
    fun getSignUpProfileType(): String? = null

    fun uploadAvatar(authResult: AuthResult, avatarFileUri: Uri)
    fun uploadAvatar(uid: Int, avatarFileUri: String, additionalQueryParams: Map<String?, Int?>?): Observable<Unit>

    /** Sends a code to [phone] (or again for [validationSid]); [checkPhone] first checks that the phone is free. */
    fun validatePhone(validationSid: String?, phone: String?, checkPhone: Boolean, trackLibverify: Boolean): Observable<VkAuthValidatePhoneResult>

    /** The user's answer to e-mail ads. */
    enum class EmailAdsAcceptance { UNKNOWN, ACCEPTED, DECLINED }
}
