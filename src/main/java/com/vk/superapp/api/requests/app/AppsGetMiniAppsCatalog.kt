package com.vk.superapp.api.requests.app

import android.location.Location
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** One page ([limit] sections from [offset]) of the mini-app catalog, near [location] when known. */
class AppsGetMiniAppsCatalog(location: Location?, limit: Int, offset: Int) :
    WebApiRequest<AppsCatalogSectionsResponse>("apps.getMiniAppsCatalog") {
    init {
        param("count", limit)
        param("offset", offset)
        if (location != null) {
            param("latitude", location.latitude.toString())
            param("longitude", location.longitude.toString())
        }
    }

    override fun parse(r: JSONObject) = parseCatalogSections(r.getJSONObject("response"))
}

/** {"sections": [...], "apps": [...]}: sections name their apps by id; unknown section types are left out. */
internal fun parseCatalogSections(json: JSONObject): AppsCatalogSectionsResponse {
    val appsArray = json.optJSONArray("apps")
    val apps = List(appsArray?.length() ?: 0) { WebApiApplication.parse(appsArray!!.getJSONObject(it)) }.associateBy { it.id }
    val sections = json.getJSONArray("sections")
    return AppsCatalogSectionsResponse(
        List(sections.length()) { AppsCatalogSection.parse(sections.getJSONObject(it), apps) }.filterNotNull(),
        apps,
        sections.length()
    )
}
