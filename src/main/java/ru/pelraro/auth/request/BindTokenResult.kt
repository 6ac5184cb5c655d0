package ru.pelraro.auth.request

/**
 * Subclassing Idle is what lets BaseAsyncRequest pass it to onSuccess.
 */
class BindTokenResult(val bindToken: String): AuthOutcome.Idle()
