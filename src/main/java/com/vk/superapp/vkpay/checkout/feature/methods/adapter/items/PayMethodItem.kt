package com.vk.superapp.vkpay.checkout.feature.methods.adapter.items

import com.vk.superapp.vkpay.checkout.data.model.PayMethodData

/** A pay method as a row of the methods list. */
open class PayMethodItem<T : PayMethodData>(val data: T)
