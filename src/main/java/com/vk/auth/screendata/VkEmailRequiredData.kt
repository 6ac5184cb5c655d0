/*
 * Carries what an e-mail sign-up required by a sign-in needs across screens, serialized through
 * Serializer. serializeTo writes the sid, the login and the name of the ads-acceptance enum in
 * that order, and CREATOR reads them back in the same order, so both must change together.
 */
package com.vk.auth.screendata

import com.vk.auth.main.AuthModel
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.exceptions.AuthExceptions

/** The e-mail sign-up a sign-in requires: its [sid], the login tried, the user's answer to e-mail ads. */
class VkEmailRequiredData(val sid: String, val login: String?, val adsAcceptance: AuthModel.EmailAdsAcceptance) :
    Serializer.StreamParcelableAdapter() {

    override fun serializeTo(s: Serializer) {
        s.writeString(sid)
        s.writeString(login)
        s.writeString(adsAcceptance.name)
    }

    companion object {
        /**
         * Copies the sid and login from the exception and adds the user's answer about e-mail ads.
         */
        fun fromException(e: AuthExceptions.EmailSignUpRequiredException, adsAcceptance: AuthModel.EmailAdsAcceptance) =
            VkEmailRequiredData(e.sid, e.login, adsAcceptance)

        @JvmField
        val CREATOR = Serializer.creator {
            // serializeTo writes the sid and the acceptance name as non-null strings, so the !!
            // holds for data it wrote. valueOf throws for a name the enum does not have.
            VkEmailRequiredData(it.readString()!!, it.readString(), AuthModel.EmailAdsAcceptance.valueOf(it.readString()!!))
        }
    }
}
