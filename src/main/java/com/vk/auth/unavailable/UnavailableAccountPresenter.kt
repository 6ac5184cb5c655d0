package com.vk.auth.unavailable

import com.vk.auth.main.AuthLib
import com.vk.auth.main.SupportReason

/** The choices for a phone whose account can't be signed up again: the support, or another phone. */
internal class UnavailableAccountPresenter(private val phone: String) {
    fun onSupportClick() = AuthLib.getAuthConfig().router.openSupport(SupportReason.AccountUnavailable(phone))

    fun onTryAnotherPhoneClick() = AuthLib.getAuthConfig().strategy.onNeedNewNumber()
}
