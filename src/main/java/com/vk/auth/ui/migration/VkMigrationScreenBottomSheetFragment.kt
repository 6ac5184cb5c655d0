package com.vk.auth.ui.migration

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.AuthLib
import com.vk.auth.oauth.VkOAuthService

/**
 * The phone entry of a user who came from an outside service (a widget's sign-in), as a sheet
 * over the host: cancelling it tells the auth callbacks (unless skipAuthCancel) and may close the host.
 */
class VkMigrationScreenBottomSheetFragment : EnterPhoneFragment() {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val args = requireArguments()
        if (!args.getBoolean(KEY_SKIP_AUTH_CANCEL)) AuthLib.forEachCallback { it.onCancel() }
        if (args.getBoolean(KEY_KILL_HOST_ON_CANCEL)) activity?.finish()
    }

    class Builder {
        private var skipAuthCancel = false
        private var killHostOnCancel = false
        private var sid: String? = null
        private var country: Country? = null
        private var phoneWithoutCode: String? = null

        /** This sheet is the phone entry alone, whatever is set. */
        fun setEnterPhoneOnly(enterPhoneOnly: Boolean) = this
        fun setSkipAuthCancel(skip: Boolean) = apply { skipAuthCancel = skip }
        fun setKillHostOnCancel(kill: Boolean) = apply { killHostOnCancel = kill }
        fun setValidatePhoneSid(sid: String?) = apply { this.sid = sid }
        /** The service the user came from; the phone entry is the same for all. */
        fun setSourceOAuthService(service: VkOAuthService) = this
        fun serPreFillPhoneWithoutCode(country: Country?, phoneWithoutCode: String?) = apply {
            this.country = country
            this.phoneWithoutCode = phoneWithoutCode
        }

        fun create(): Fragment = VkMigrationScreenBottomSheetFragment().apply {
            arguments = createArgs(sid, country, phoneWithoutCode).apply {
                putBoolean(KEY_SKIP_AUTH_CANCEL, skipAuthCancel)
                putBoolean(KEY_KILL_HOST_ON_CANCEL, killHostOnCancel)
            }
        }
    }

    private companion object {
        const val KEY_SKIP_AUTH_CANCEL = "skip_auth_cancel"
        const val KEY_KILL_HOST_ON_CANCEL = "kill_host_on_cancel"
    }
}
