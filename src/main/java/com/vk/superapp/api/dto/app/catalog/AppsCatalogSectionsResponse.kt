package com.vk.superapp.api.dto.app.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection

data class AppsCatalogSectionsResponse(val sections: List<AppsCatalogSection>, val apps: Map<Long, WebApiApplication>) {

    companion object {
        /**
         * Shared instance with no sections and no apps, usable as a default result.
         */
        val EMPTY = AppsCatalogSectionsResponse(emptyList(), emptyMap())
    }
}
