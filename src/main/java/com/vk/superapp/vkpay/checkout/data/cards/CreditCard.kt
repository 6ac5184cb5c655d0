/*
 * The card payment systems a bound Card can be tagged with.
 */
package com.vk.superapp.vkpay.checkout.data.cards

enum class CreditCard { VISA, MASTERCARD, MIR, DISCOVER }
