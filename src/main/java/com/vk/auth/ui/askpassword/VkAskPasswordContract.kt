package com.vk.auth.ui.askpassword

import com.vk.core.serialize.Serializer
import com.vk.rx.RxBus
import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthExtendedSilentToken

interface VkAskPasswordContract {
    interface Presenter {
        fun setAskPasswordData(askPasswordData: VkAskPasswordData)
        fun onAttach()
        fun onDetach()
        fun onPasswordEntered(pass: String)
        fun onForgotPassword()
        fun onNotMyAccountClick()
        fun onEnterLoginPasswordClick()
        fun onSignUpClick()
    }

    interface Router {
        fun openEnterLoginPassword()
        fun openSignUp()
        fun openRestore()
        /** Closes the password screen. */
        fun finish()
    }
}

interface VkAskPasswordView {
    fun showUser(profile: ProfileShortInfo)
    fun hideUser()
    fun showNotMyAccount()
    fun showError(message: String)
    fun hideError()
    fun showProgress()
    fun hideProgress()
}

/** What the password is asked for. */
sealed class VkAskPasswordData : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) = when (this) {
        is VkExtendPartialTokenData -> { s.writeInt(0); s.writeString(partialToken); s.writeString(extendHash) }
        is VkExtendSilentTokenData -> {
            s.writeInt(1)
            s.writeString(silentToken)
            s.writeString(silentTokenUuid)
            s.writeInt(silentTokenProviderInfoItems.size)
            silentTokenProviderInfoItems.forEach { s.writeString(it.token); s.writeString(it.uuid) }
        }
        is VkAskPasswordForLoginData -> { s.writeInt(2); s.writeString(login); s.writeString(sid) }
    }

    companion object {
        @JvmField
        val CREATOR = Serializer.creator<VkAskPasswordData> { s ->
            when (s.readInt()) {
                0 -> VkExtendPartialTokenData(s.readString()!!, s.readString()!!)
                1 -> VkExtendSilentTokenData(s.readString()!!, s.readString()!!,
                    List(s.readInt()) { VkSilentTokenProviderInfoItem(s.readString()!!, s.readString()!!) })
                else -> VkAskPasswordForLoginData(s.readString()!!, s.readString())
            }
        }
    }
}

/** A partial token (the user signed in without the password) that the password makes full. */
class VkExtendPartialTokenData(val partialToken: String, val extendHash: String) : VkAskPasswordData()

/** A silent token of another VK app that the password makes this app's, with the tokens other apps provided. */
class VkExtendSilentTokenData(
    val silentToken: String,
    val silentTokenUuid: String,
    val silentTokenProviderInfoItems: List<VkSilentTokenProviderInfoItem>
) : VkAskPasswordData()

class VkSilentTokenProviderInfoItem(val token: String, val uuid: String)

/** A sign-in of [login] that needs the password. */
class VkAskPasswordForLoginData(val login: String, val sid: String?) : VkAskPasswordData()

/** How the password screen ended. */
sealed class AskPasswordEvent
object ValidationCancelled : AskPasswordEvent()
class ValidationDone(val accessToken: String) : AskPasswordEvent()
class ValidationNewUser(val uid: Int, val accessToken: String) : AskPasswordEvent()
class ValidationNewSilent(val token: VkAuthExtendedSilentToken) : AskPasswordEvent()

/** Told how each password screen ended. */
val askPasswordBus = RxBus<AskPasswordEvent>()
