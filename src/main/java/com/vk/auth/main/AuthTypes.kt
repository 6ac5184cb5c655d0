package com.vk.auth.main

import android.graphics.drawable.Drawable
import com.vk.core.serialize.Serializer
import com.vk.rx.RxBus

/** Reports the answers and outcomes of the sign-up to the app's statistics. */
interface AuthStatSender {
    fun onHasAccountDialogAnswer(hasAccount: Boolean, sid: String)
    fun onSignUpSuccess()
    fun onSignUpError(error: Throwable)
    fun onValidatePhoneSuccess()
    fun onValidatePhoneError(error: Throwable)
}

/** The app's look on the auth screens. */
interface AuthUiManager

/** The client app's auth screens: its name and icons, and whether the phone screen offers the SIM's numbers. */
open class VkClientAuthUiManager(val clientUiInfo: VkClientUiInfo, val enablePhoneSelector: Boolean = false) : AuthUiManager

/** Lets the app change the list of accounts that fast login offers. */
interface VkFastLoginUsersModifier

/** Gives the libverify phone-check controller, where the app has one. */
interface LibverifyControllerProvider

/** Gives the hash of a trusted device, which lets a sign-in skip its validation. */
interface TrustedHashProvider

/** The app's icons and name as the auth screens show them. */
class VkClientUiInfo(val icon48: Drawable?, val icon56: Drawable?, val appName: String)

/** Events of the API's validation requests. */
sealed class ValidationEvent {
    object CaptchaScreenView : ValidationEvent()
}

/** Told each time the signed-in account (or its data) changes. */
val vkChangeAccountDataBus = RxBus<Any>()

/** A user of the fast-login list as the app changed it (name and photo shown instead). */
class VkFastLoginModifiedUser(val userId: Int, val name: String?, val avatar: String?) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        s.writeInt(userId)
        s.writeString(name)
        s.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR = Serializer.creator { VkFastLoginModifiedUser(it.readInt(), it.readString(), it.readString()) }
    }
}

/** Exchanges a silent token of another VK app for a token of this app. */
interface VkSilentTokenExchanger {
    companion object {
        /** The exchanger as the auth screens use it. */
        fun wrapForStat(exchanger: VkSilentTokenExchanger): VkSilentTokenExchanger = exchanger
    }
}
