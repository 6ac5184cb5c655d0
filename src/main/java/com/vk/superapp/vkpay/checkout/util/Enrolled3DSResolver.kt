/*
 * Turns an enrolled 3-D Secure transaction status into payment data carrying the post data for the
 * bank page, then passes it on to a caller-supplied action.
 */
package com.vk.superapp.vkpay.checkout.util

import com.vk.superapp.vkpay.checkout.domain.TransactionStatus
import com.vk.superapp.vkpay.checkout.feature.threedspayment.models.PaymentData3DS
import com.vk.superapp.vkpay.checkout.feature.threedspayment.models.PostData3DS
import com.vk.superapp.vkpay.checkout.feature.threedspayment.models.PostParams3DS

internal class Enrolled3DSResolver private constructor() {
    companion object {
        /**
         * Copies md, paReq and termUrl from the status's data3ds and pairs them with its acsUrl.
         * It throws IllegalArgumentException without calling resolveAction if data3ds or
         * paymentData is null.
         */
        fun handleEnrolled3DS(enrolledData3DS: TransactionStatus, paymentData: PaymentData3DS?, resolveAction: (PaymentData3DS) -> Unit) {
            val acsUrl = enrolledData3DS.acsUrl
            val data3ds = requireNotNull(enrolledData3DS.data3ds)
            val postData = PostData3DS(
                acsUrl,
                PostParams3DS(data3ds.md, data3ds.paReq, data3ds.termUrl)
            )
            resolveAction(
                requireNotNull(paymentData?.copy(postData = postData)) {
                    "error creating copy of PaymentData with url added"
                }
            )
        }
    }
}
