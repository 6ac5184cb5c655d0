package com.vk.superapp.api.internal.requests.geo

import com.vk.superapp.api.dto.geo.GeoServicesConfig
import com.vk.superapp.api.internal.WebApiRequest

/** A geo-services method: sent to the host [GeoServicesConfig.host] names, in the given [version]. */
internal abstract class GeoRequest<T>(method: String, version: String) : WebApiRequest<T>(method) {
    init {
        overrideHost(GeoServicesConfig.host.domain)
        param("method_version", version)
    }
}
