package com.vk.api.sdk

import com.vk.api.sdk.exceptions.VKApiExecutionException
import java.util.concurrent.CountDownLatch

/**
 * Answers what the API asks of the user during a call: a captcha, a confirmation, a validation.
 * The calling thread waits on the callback's latch until [Callback.submit].
 */
interface VKApiValidationHandler {
    fun handleCaptcha(img: String, cb: Callback<String>)
    fun handleConfirm(confirmationText: String, cb: Callback<Boolean>)
    fun handleValidation(validationUrl: String, cb: Callback<Credentials>)
    fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager)

    open class Callback<T>(val latch: CountDownLatch) {
        @Volatile
        var value: T? = null
            private set

        /** The user's answer; null cancels. */
        open fun submit(value: T?) {
            this.value = value
            latch.countDown()
        }
    }

    class Credentials(val secret: String?, val accessToken: String?, val uid: Int?)
}

/** The handler used when the app gives none: it has no screens, so every request is cancelled. */
class VKDefaultValidationHandler(context: android.content.Context) : VKApiValidationHandler {
    override fun handleCaptcha(img: String, cb: VKApiValidationHandler.Callback<String>) = cb.submit(null)
    override fun handleConfirm(confirmationText: String, cb: VKApiValidationHandler.Callback<Boolean>) = cb.submit(false)
    override fun handleValidation(validationUrl: String, cb: VKApiValidationHandler.Callback<VKApiValidationHandler.Credentials>) = cb.submit(null)
    override fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager) = Unit
}
