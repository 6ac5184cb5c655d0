package com.vk.superapp.vkpay.checkout.core.recycler

/** A row of the checkout's lists that says which separator goes under it. */
interface SeparatedItem {
    fun getSeparatorType(position: Int): Int
}
