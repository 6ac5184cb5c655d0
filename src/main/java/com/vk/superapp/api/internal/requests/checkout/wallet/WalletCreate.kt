/*
 * Asks the checkout API named by the given config to create a wallet for a PIN, and turns the
 * reply's "response" object into a VkCheckoutCreateWalletResponse.
 */
package com.vk.superapp.api.internal.requests.checkout.wallet

import com.vk.superapp.api.dto.checkout.response.VkCheckoutCreateWalletResponse
import com.vk.superapp.api.internal.requests.checkout.VkCheckoutRequest
import com.vk.superapp.api.internal.requests.checkout.VkPayCheckoutApiConfig
import org.json.JSONObject

internal class WalletCreate(pin: String, apiConfig: VkPayCheckoutApiConfig) :
    VkCheckoutRequest<VkCheckoutCreateWalletResponse>("vkpay.createWallet", apiConfig) {
    init {
        param("pin", pin)
    }

    /**
     * Throws JSONException if "response" is missing or is not an object.
     */
    override fun parse(r: JSONObject) = VkCheckoutCreateWalletResponse(r.getJSONObject("response"))
}
