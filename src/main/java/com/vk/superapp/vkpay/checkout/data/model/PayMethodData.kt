package com.vk.superapp.vkpay.checkout.data.model

import com.vk.superapp.vkpay.checkout.data.cards.CreditCard

/** A way the user can pay. */
sealed class PayMethodData

/** A bound card: its id, last digits, expiry (MM/YY) and system. */
data class Card(val id: String, val number: String, val expDate: String, val type: CreditCard) : PayMethodData()

/** The VK Pay wallet: balance and bonuses (in roubles), whether bonuses are spent, how many may be. */
data class VkPay(val balance: Int, val bonuses: Int, val spendBonuses: Boolean, val availableBonuses: Int) : PayMethodData()

/** The user has no wallet yet. */
object NoVkPay : PayMethodData()
