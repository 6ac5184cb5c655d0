package com.vk.superapp.api.dto.auth

import com.vk.superapp.core.api.models.SignUpField
import org.json.JSONObject

/** Answer of auth.validateLogin: whether the login is a phone and the sid of the validation. */
data class VkAuthValidateLoginResponse(val isPhone: Boolean, val sid: String?) {
    companion object {
        fun parse(json: JSONObject) = VkAuthValidateLoginResponse(json.optBoolean("is_phone"), json.optString("sid").ifEmpty { null })
    }
}

/**
 * Answer of auth.validatePhone: the sid of the validation, how the code is sent
 * ([validationType]: "sms", "call_reset", ...), whether libverify is used and its external id.
 */
data class VkAuthValidatePhoneResult(
    val sid: String,
    val validationType: String?,
    val libverifySupport: Boolean,
    val externalId: String?
) {
    companion object {
        fun parse(json: JSONObject) = VkAuthValidatePhoneResult(
            json.getString("sid"),
            json.optString("validation_type").ifEmpty { null },
            json.optBoolean("libverify_support"),
            json.optString("external_id").ifEmpty { null }
        )
    }
}

data class VkAuthValidatePhoneCheckResponse(val phoneMask: String?) {
    companion object {
        fun parse(json: JSONObject) = VkAuthValidatePhoneCheckResponse(json.optString("phone_mask").ifEmpty { null })
    }
}

/** A user's profile as the validation answers give it. */
data class VkAuthProfileInfo(val firstName: String, val lastName: String, val phone: String?, val has2FA: Boolean) {
    companion object {
        fun parse(json: JSONObject) = VkAuthProfileInfo(
            json.optString("first_name"),
            json.optString("last_name"),
            json.optString("phone").ifEmpty { null },
            json.optBoolean("has_2fa")
        )
    }
}

/**
 * Answer of auth.validatePhoneConfirm / validateEmailConfirm: the sid, the existing profile, if
 * any, and for a new account the fields its sign-up needs; [restrictedSubject] names what the
 * phone may not be used for, [canSkipPassword] lets the profile's owner in without a password;
 * [hash] proves the confirmation when a sign-in goes on by the validated phone.
 */
data class VkAuthConfirmResponse(
    val sid: String,
    val profile: VkAuthProfileInfo?,
    val signUpFields: List<SignUpField> = emptyList(),
    val restrictedSubject: String? = null,
    private val canSkipPassword: Boolean = false,
    val hash: String? = null
) {
    fun skipPasswordScreen() = canSkipPassword

    fun askPassword() = !canSkipPassword

    companion object {
        /** The answer's own sid wins over the one the request was sent with. */
        fun parse(json: JSONObject, sid: String?) = VkAuthConfirmResponse(
            json.optString("sid").ifEmpty { sid.orEmpty() },
            json.optJSONObject("profile")?.let(VkAuthProfileInfo::parse),
            SignUpField.parse(json.optJSONArray("signup_fields")),
            json.optString("restricted_subject").ifEmpty { null },
            json.optBoolean("can_skip_password"),
            json.optString("hash").ifEmpty { null }
        )
    }
}

/** Answer of auth.signup: the new user's id and the hash that continues an additional sign-up. */
data class VkAuthSignUpResult(val mid: Int, val csrfHash: String?) {
    companion object {
        fun parse(json: JSONObject) = VkAuthSignUpResult(json.getInt("mid"), json.optString("csrf_hash").ifEmpty { null })
    }
}

data class VkAuthAppScope(val name: String, val title: String) {
    companion object {
        fun parse(json: JSONObject) = VkAuthAppScope(json.getString("name"), json.optString("title"))
    }
}

data class VkAuthAppCredentials(val appId: Long, val accessToken: String) {
    companion object {
        fun parse(json: JSONObject) = VkAuthAppCredentials(json.getLong("app_id"), json.getString("access_token"))
    }
}

data class VkAuthServiceCredentials(val token: String, val uuid: String) {
    companion object {
        fun parse(json: JSONObject) = VkAuthServiceCredentials(json.getString("token"), json.getString("uuid"))
    }
}

/** Who an exchange token belongs to. */
data class VkAuthExchangeTokenInfo(val userId: Long, val firstName: String, val lastName: String, val photo: String?) {
    companion object {
        fun parse(json: JSONObject) = VkAuthExchangeTokenInfo(
            json.getLong("user_id"),
            json.optString("first_name"),
            json.optString("last_name"),
            json.optString("photo_200").ifEmpty { null }
        )
    }
}

/** An app installed on the device that can hand over a silent token. */
data class VkAuthSilentAuthProvider(val appId: Int, val packageName: String, val sha: String, val weight: Int) {
    companion object {
        fun parse(json: JSONObject) = VkAuthSilentAuthProvider(
            json.getInt("app_id"),
            json.getString("package"),
            json.getString("sha"),
            json.optInt("weight")
        )
    }
}

/** The token that an extended silent token gave: the user's access token and id. */
data class VkAuthExtendedSilentToken(val accessToken: String, val uid: Int)

/** A user found by an exchange token; [INVALID] when none could be had. */
data class VkAuthExchangeLoginData(val name: String, val photo: String?, val exchangeToken: String) {
    companion object {
        val INVALID = VkAuthExchangeLoginData("", null, "")
    }
}

/** Server-side switches of VK Connect for an app. */
data class VkConnectRemoteConfig(val isEnabled: Boolean) {
    companion object {
        fun parse(json: JSONObject) = VkConnectRemoteConfig(json.optBoolean("enabled"))
    }
}

/** The signed request that starts an ESIA sign-in. */
data class VkEsiaSignature(val clientSecret: String, val timestamp: String, val state: String) {
    companion object {
        fun parse(json: JSONObject) = VkEsiaSignature(json.getString("client_secret"), json.getString("timestamp"), json.getString("state"))
    }
}
