/*
 * Passport view wired to the auth library. It builds the base presenter with a router that opens
 * the passport screen, and at init it passes VkPassportModel to setModel with the update flag off.
 */
package com.vk.auth.passport

import android.content.Context
import android.util.AttributeSet
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.utils.styledSak

class VkPassportView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VkBasePassportView(ctx.styledSak(), attrs, defStyleAttr) {
    override val presenter: VkPassportContract.Presenter =
        VkBasePassportPresenter(this, object : VkPassportContract.Router {
        override fun openPassportVkUi() {
            VkClientAuthLib.openPassport(context)
        }
    })

    init {
        setModel(VkPassportModel(), false)
    }
}
