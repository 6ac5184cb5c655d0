package com.vk.superapp.api.internal.requests.checkout

import com.vk.superapp.api.internal.WebApiRequest

/**
 * Where the VK Pay checkout methods go ([host]) and whether payments are signed for a test
 * merchant first.
 */
class VkPayCheckoutApiConfig(val host: String, val useTestMerchant: Boolean)

/** A VK Pay checkout method: sent to the checkout host, answered with a status. */
internal abstract class VkCheckoutRequest<T>(method: String, apiConfig: VkPayCheckoutApiConfig) : WebApiRequest<T>(method) {
    init {
        overrideHost(apiConfig.host)
    }
}
