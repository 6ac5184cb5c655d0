/*
 * Pairs a pay-method item with a tint attribute for the confirmation list; as a data class,
 * equality compares both fields, and the separator type is constant for every position.
 */
package com.vk.superapp.vkpay.checkout.feature.confirmation.adapter

import com.vk.superapp.vkpay.checkout.R
import com.vk.superapp.vkpay.checkout.core.recycler.SeparatedItem
import com.vk.superapp.vkpay.checkout.data.model.PayMethodData
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.items.PayMethodItem

internal data class ChangePayMethodItem(
    val paymentMethod: PayMethodItem<out PayMethodData>,
    val tintAttr: Int = R.attr.vk_text_secondary
) : SeparatedItem {
    override fun getSeparatorType(position: Int): Int = 2
}
