/*
 * Builds login data for an account switch from two API calls made under a caller-supplied token
 * and secret. First it gets an exchange token, then the user's first name and photo, and it
 * combines them into a VkAuthExchangeLoginData. Any failure returns INVALID instead of throwing,
 * with one exception: a VKApiExecutionException carrying ban info that parses is rethrown as
 * BannedUserException. toUiObservable runs the command through SuperappApiCore.apiManager.
 */
package com.vk.superapp.api.internal.requests.auth

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.auth.VkAuthExchangeLoginData
import com.vk.superapp.api.exceptions.AuthExceptions
import com.vk.superapp.api.internal.WebApiRequest
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.core.api.models.BanInfo
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class AuthGetExchangeLoginDataCommand(
    private val accessToken: String,
    private val secret: String?
) : ApiCommand<VkAuthExchangeLoginData>() {

    private val exchangeTokenRequest = ExchangeTokenRequest()
    private val userInfoRequest = UserInfoRequest()

    fun toUiObservable(): Observable<VkAuthExchangeLoginData> = toUiObservable(
        SuperappApiCore.apiManager,
        null,
        "AuthGetExchangeLoginData"
    )

    override fun onExecute(manager: VKApiManager): VkAuthExchangeLoginData {
        // Both requests are sent under the given token; the manager keeps its own credentials.
        exchangeTokenRequest.overrideAuth(accessToken, secret)
        userInfoRequest.overrideAuth(accessToken, secret)
        // The requests run in order. If the exchange token call fails, users.get is never sent.
        // runCatching catches every Throwable, including a JSONException from either parser.
        val result = kotlin.runCatching {
            val authData = exchangeTokenRequest.execute(manager)
            val user = userInfoRequest.execute(manager)
            VkAuthExchangeLoginData(
                name = user.name,
                photo = user.photoUrl,
                exchangeToken = authData
            )
        }
        // An exception thrown inside this lambda propagates out of getOrElse, so a ban escapes
        // while any other error ends at INVALID.
        return result.getOrElse { error ->
            (error as? VKApiExecutionException)?.checkBanError()
            VkAuthExchangeLoginData.INVALID
        }
    }

    /**
     * Returns without throwing when there is no ban info or when BanInfo.parse fails, so bad ban
     * data is treated as an ordinary failure.
     */
    private fun VKApiExecutionException.checkBanError() = userBanInfo?.let {
        val info = runCatching { BanInfo.parse(it) }.getOrNull()
        info?.let { throw AuthExceptions.BannedUserException(it) }
    }

    private class ExchangeTokenRequest : WebApiRequest<String>("auth.getExchangeToken") {

        override fun parse(r: JSONObject): String {
            return r.getJSONObject("response").getString("token")
        }
    }

    private class UserInfoRequest : WebApiRequest<UserInfo>("users.get") {

        init {
            // Asks for photo_100, the field that parse reads as photoUrl.
            addParam("fields", "photo_100")
        }

        override fun parse(r: JSONObject): UserInfo {
            // Only the first user is read. An empty array throws, and onExecute turns that into
            // INVALID.
            val response = r.getJSONArray("response").getJSONObject(0)
            return UserInfo(
                name = response.optString("first_name"),
                photoUrl = response.optString("photo_100", null)
            )
        }
    }

    private class UserInfo(
        val name: String,
        val photoUrl: String?
    )
}
