package com.vk.auth.vkui

import android.net.Uri
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo

/** The VK UI pages of the auth flow: restoring access, a ban, the account's passport. */
class VkAuthBrowserFragment : VkBrowserFragment() {
    companion object {
        fun createArgsForRestore(url: String, login: String?) =
            createArgs(Uri.parse(url).buildUpon().apply { if (login != null && Uri.parse(url).getQueryParameter("login") == null) appendQueryParameter("login", login) }.build().toString())

        /** The ban's own restore page, else the host's page about the ban. */
        fun createArgsForBanedUser(banInfo: BanInfo) = createArgs(
            banInfo.restoreUrl ?: page("blocked").appendQueryParameter("member_name", banInfo.memberName).build().toString()
        )

        /** The account's page; [restore] opens its restoring (a deactivated account). */
        fun createArgsForPassport(accessToken: String?, authCredentials: VkAuthCredentials?, restore: Boolean) = createArgs(
            page("account").apply {
                if (restore) appendQueryParameter("restore", "1")
                authCredentials?.let { appendQueryParameter("login", it.username) }
            }.build().toString()
        ).apply { putString(KEY_ACCESS_TOKEN, accessToken) }

        const val KEY_ACCESS_TOKEN = "access_token"

        private fun page(path: String) = Uri.Builder().scheme("https").authority(VkClientAuthLib.getVkUiHost()).appendPath(path)
    }
}
