/*
 * Wraps another VKApiValidationHandler to report captcha handling, and passes confirmations,
 * validations and exception handling through unchanged. On a captcha it publishes
 * CaptchaScreenView on the shared bus and notifies the registration funnel before forwarding the
 * request.
 */
package com.vk.auth.main

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiValidationHandler
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.rx.RxBus

class VkAuthValidationHandlerDecorator(private val decorated: VKApiValidationHandler): VKApiValidationHandler {

    override fun handleCaptcha(img: String, cb: VKApiValidationHandler.Callback<String>) {
        // When the wrapped handler is also this decorator, the request goes straight to it, so the
        // event and the funnel call happen once, in the inner instance.
        if (decorated is VkAuthValidationHandlerDecorator) {
            decorated.handleCaptcha(img, cb)
            return
        }
        bus.publishEvent(ValidationEvent.CaptchaScreenView)
        RegistrationFunnel.onProceedToCaptcha()

        // Forwards the captcha answer to the original callback
        val wrappedCallback = object : VKApiValidationHandler.Callback<String>(cb.latch) {
            override fun submit(value: String?) {
                cb.submit(value)
            }
        }

        decorated.handleCaptcha(img, wrappedCallback)
    }

    override fun handleConfirm(confirmationText: String, cb: VKApiValidationHandler.Callback<Boolean>) {
        decorated.handleConfirm(confirmationText, cb)
    }

    override fun handleValidation(validationUrl: String, cb: VKApiValidationHandler.Callback<VKApiValidationHandler.Credentials>) {
        decorated.handleValidation(validationUrl, cb)
    }

    override fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager) {
        decorated.tryToHandleException(ex, apiManager)
    }

    companion object {
        /**
         * Being internal and on the companion, this single bus is shared by all decorator
         * instances in the module.
         */
        internal val bus = RxBus<ValidationEvent>()
    }
}
