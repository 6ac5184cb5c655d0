package com.vk.superapp.vkpay.checkout.feature.threedspayment.models

/** The payment under a 3-D Secure check and, once known, what to post to the bank's page. */
data class PaymentData3DS(val transactionId: String, val postData: PostData3DS? = null)

data class PostData3DS(val acsUrl: String, val params: PostParams3DS)

data class PostParams3DS(val md: String, val paReq: String, val termUrl: String)
