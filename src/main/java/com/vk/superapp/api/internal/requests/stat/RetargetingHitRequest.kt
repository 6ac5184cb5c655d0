/*
 * Reports a retargeting pixel event with product data and optional target group and price list
 * ids.
 */
package com.vk.superapp.api.internal.requests.stat

import com.vk.superapp.api.contract.SuperappApi
import com.vk.superapp.api.internal.WebBoolApiRequest

internal class RetargetingHitRequest(params: SuperappApi.Advertisement.RetargetingHitParams) : WebBoolApiRequest("ads.retargetingHit") {
    init {
        param("pixel_code", params.pixelCode)
        param("event", params.event)
        // A null id is left out, while every other field is handed to param as given.
        params.targetGroupId?.let { param("target_group_id", it) }
        params.priceListId?.let { param("price_list_id", it) }
        param("products_event", params.productsEvent)
        param("products_params", params.productsParams)
    }
}
