package com.vk.auth.api.commands

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand

/**
 * Sets the photo at [fileUri] as user [uid]'s avatar. The sign-up here asks for no photo (its name
 * screen gives none), so nothing uploads one.
 */
class UploadAvatarCommand(
    private val uid: Int,
    private val fileUri: String,
    private val additionalQueryParams: Map<String?, Int?>? = null
) : ApiCommand<Unit>() {

    override fun onExecute(manager: VKApiManager): Unit = throw UnsupportedOperationException("No avatar upload in this app")
}
