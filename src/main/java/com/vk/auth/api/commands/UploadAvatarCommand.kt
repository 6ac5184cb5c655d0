package com.vk.auth.api.commands

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.internal.ApiCommand
import com.vk.superapp.api.internal.WebApiRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.URL

/**
 * Sets the photo at [fileUri] (a URL java.net.URL reads, e.g. file://) as user [uid]'s avatar: asks
 * for the upload server, uploads the photo there and saves what it answers, with
 * [additionalQueryParams] (e.g. the crop) added to the save.
 */
class UploadAvatarCommand(
    private val uid: Int,
    private val fileUri: String,
    private val additionalQueryParams: Map<String?, Int?>? = null
) : ApiCommand<Unit>() {

    override fun onExecute(manager: VKApiManager) {
        val uploadUrl = WebApiRequest<JSONObject>("photos.getOwnerPhotoUploadServer").param("owner_id", uid)
            .execute(manager).getJSONObject("response").getString("upload_url")
        val photo = URL(fileUri).openStream().use { it.readBytes() }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("photo", "avatar.jpg", photo.toRequestBody("image/jpeg".toMediaType()))
            .build()
        val uploaded = JSONObject(manager.executor.post(uploadUrl, body))
        val save = WebApiRequest<Any>("photos.saveOwnerPhoto")
            .param("server", uploaded.getString("server"))
            .param("photo", uploaded.getString("photo"))
            .param("hash", uploaded.getString("hash"))
        additionalQueryParams?.forEach { (key, value) -> if (key != null && value != null) save.param(key, value) }
        save.execute(manager)
    }
}
