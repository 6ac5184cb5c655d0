package com.vk.superapp.api.contract

import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.checkout.model.VkCheckoutPayMethod
import com.vk.superapp.api.dto.checkout.request.PayOperationRequest
import com.vk.superapp.api.dto.checkout.response.pay.PayOperationResponse
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.requests.checkout.pay.PayOperation
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Test merchant: puts the signature into the payment and sends it. */
internal fun DefaultSuperappApi.VkPayCheckout.payOperationStep1(payRequest: PayOperationRequest) =
    Function<String, SingleSource<PayOperationResponse>> { signature ->
        payRequest.merchantSignature = signature
        PayOperation(payRequest, apiConfig).toUiObservable(SuperappApiCore.apiManager).singleOrError()
    }

/** Test merchant: the signed payment's answer, marked with its method like any other. */
@Suppress("UNUSED_PARAMETER")
internal fun payOperationStep2(
    vkPayCheckoutContract: SuperappApi.VkPayCheckout,
    payRequest: PayOperationRequest,
    method: VkCheckoutPayMethod
) = payInternalStep(method)

/** Marks a payment answer with the method that paid. */
internal fun payInternalStep(method: VkCheckoutPayMethod) =
    Function<PayOperationResponse, PayOperationResponse> { response -> response.apply { this.method = method } }
