package com.vk.superapp.vkpay.checkout

import com.vk.superapp.vkpay.checkout.data.source.CheckoutDataSource
import com.vk.superapp.vkpay.checkout.data.source.MockCheckoutDataSource

/**
 * The VK Pay checkout of the running app. Its data come from [dataSource]: the SDK's own offline
 * source, as the pay service is not reached from here.
 */
class VkPayCheckout private constructor(val config: Config) {

    /** [mockNotCreatedVkPay]: the user has no VK Pay wallet yet. */
    class Config(private val notCreatedVkPay: Boolean = false) {
        fun mockNotCreatedVkPay() = notCreatedVkPay
    }

    internal val dataSource: CheckoutDataSource = MockCheckoutDataSource()

    companion object {
        private var instance: VkPayCheckout? = null

        fun init(config: Config): VkPayCheckout = VkPayCheckout(config).also { instance = it }

        fun requireInstance(): VkPayCheckout = checkNotNull(instance) { "VkPayCheckout.init was not called" }
    }
}
