package com.vk.superapp.ui.widgets.taxi

import com.vk.superapp.ui.widgets.delivery.SuperAppDCPayload

/**
 * A taxi ride is followed the same way as a delivery order.
 */
typealias SuperAppWidgetVKTaxiPayload = SuperAppDCPayload
