package com.vk.superapp.api.dto.widgets.actions

import android.os.Parcelable
import org.json.JSONObject

/**
 * What a tap on a widget or one of its parts does; picked by the action's "type".
 */
abstract class WebAction : Parcelable {

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Null for a missing action or a type no subclass knows.
         */
        fun parse(json: JSONObject?): WebAction? = when (json?.optString("type")) {
            WebActionOpenUrl.TYPE -> WebActionOpenUrl.parse(json)
            WebActionOpenSection.TYPE -> WebActionOpenSection.parse(json)
            WebActionOpenVkApp.TYPE -> WebActionOpenVkApp.parse(json)
            WebActionCallback.TYPE -> WebActionCallback.parse(json)
            else -> null
        }
    }
}
