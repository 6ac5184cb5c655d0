package ru.pelraro.arbiter

import java.util.concurrent.Executor

/**
 * Runs the app's background requests, one after another, on its executor.
 */
class RequestArbiter(private val executor: Executor) {
    fun execute(request: Runnable) {
        executor.execute(request)
    }

    /** A sign-in begins: its requests queue behind those already waiting. */
    fun onLoginStarted() {
        android.util.Log.d("RequestArbiter", "Login started")
    }
}
