package com.vk.superapp.api.requests.app

import com.vk.superapp.api.dto.app.catalog.AppsCatalogSectionsResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

/** The sections the catalog search shows before a query is typed (recent and popular apps). */
class AppsGetMiniAppsCatalogSearch : WebApiRequest<AppsCatalogSectionsResponse>("apps.getMiniAppsCatalogSearch") {
    override fun parse(r: JSONObject) = parseCatalogSections(r.getJSONObject("response"))
}
