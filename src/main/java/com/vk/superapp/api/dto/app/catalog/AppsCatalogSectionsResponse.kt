package com.vk.superapp.api.dto.app.catalog

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.catalog.section.AppsCatalogSection

/** [count]: the sections of the answer, those of kinds this client doesn't show (left out of [sections]) too. */
data class AppsCatalogSectionsResponse(val sections: List<AppsCatalogSection>, val apps: Map<Long, WebApiApplication>, val count: Int = sections.size) {

    companion object {
        /**
         * Shared instance with no sections and no apps, usable as a default result.
         */
        val EMPTY = AppsCatalogSectionsResponse(emptyList(), emptyMap())
    }
}
