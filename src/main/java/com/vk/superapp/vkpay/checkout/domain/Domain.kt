/*
 * Typed answers of the checkout calls. Every class extends Statused, so code that needs only the
 * response status can treat any answer alike. Each subclass adds just the fields its own call
 * returns.
 */
package com.vk.superapp.vkpay.checkout.domain

import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.model.VkData3DS
import com.vk.superapp.api.dto.checkout.response.TransactionStatusResponse.VkCheckoutTransactionStatus
import com.vk.superapp.api.dto.checkout.response.VkCheckoutResponse.VkCheckoutResponseStatus
import com.vk.superapp.vkpay.checkout.data.model.PayMethodData

/** A checkout answer: its status, and what each call adds to it. */
open class Statused(val status: VkCheckoutResponseStatus)

/**
 * The user's pay methods and the wallet status, which is a plain string rather than an enum.
 */
class Init(status: VkCheckoutResponseStatus, val methods: List<PayMethodData>, val walletStatus: String) : Statused(status)

/**
 * The created token together with the id of its key.
 */
class TokenCreate(status: VkCheckoutResponseStatus, val token: String, val keyId: String) : Statused(status)

/**
 * A payment's outcome: the transaction's status and id, the method used and the amount charged.
 */
class PayOperation(
    status: VkCheckoutResponseStatus,
    val transactionStatus: VkCheckoutTransactionStatus,
    val transactionId: String,
    val method: VkCheckoutPayMethod,
    val chargedAmount: Int
) : Statused(status)

/** With [VkCheckoutTransactionStatus.ENROLLED_3DS], [acsUrl] and [data3ds] lead to the bank's check. */
class TransactionStatus(
    status: VkCheckoutResponseStatus,
    val transactionStatus: VkCheckoutTransactionStatus,
    val acsUrl: String,
    val data3ds: VkData3DS?
) : Statused(status)

/**
 * The id of the started forgotten-PIN request.
 */
class PinForgot(status: VkCheckoutResponseStatus, val pinForgotId: String) : Statused(status)

/**
 * The amount and the bonus amount computed by the checkout.
 */
class CalculateAmounts(status: VkCheckoutResponseStatus, val amount: Int, val bonusAmount: Int) : Statused(status)
