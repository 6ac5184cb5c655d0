/*
 * Parses a section footer. A "user_stack" footer gets its description and profile photos; any
 * other type gets a plain SectionFooter carrying just the type.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import com.vk.superapp.api.dto.app.WebImage
import org.json.JSONObject

/** A section's footer; "user_stack" shows friends who use the apps. */
open class SectionFooter(val type: String)

class UserStackFooter(val description: String, val profiles: List<Profile>) : SectionFooter(TYPE) {
    class Profile(val photo: WebImage)

    companion object {
        const val TYPE = "user_stack"

        fun parse(json: JSONObject): SectionFooter {
            if (json.getString("type") != TYPE) return SectionFooter(json.getString("type"))
            // With no profiles array the list is empty. Each profile's photo array goes through
            // WebImage.parse.
            val profiles = json.optJSONArray("profiles")
            return UserStackFooter(
                json.optString("description"),
                List(profiles?.length() ?: 0) { Profile(WebImage.parse(profiles!!.getJSONObject(it).optJSONArray("photo"))) }
            )
        }
    }
}
