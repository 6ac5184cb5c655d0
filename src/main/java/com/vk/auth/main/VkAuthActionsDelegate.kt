/*
 * Defines hooks that receive an auth or sign-up Observable together with its state or sign-up
 * data. Two ready-made implementations are provided.
 */
package com.vk.auth.main

import com.vk.auth.api.models.AuthResult
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions

interface VkAuthActionsDelegate {

    fun runAuth(authState: VkAuthState, authObservable: Observable<AuthResult>)

    fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>)

    companion object {
        // DUMMY never subscribes, so a cold Observable passed to it does no work.
        val DUMMY: VkAuthActionsDelegate = object : VkAuthActionsDelegate {

            override fun runAuth(authState: VkAuthState, authObservable: Observable<AuthResult>) = Unit

            override fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>) = Unit
        }

        val SIMPLE: VkAuthActionsDelegate = object : VkAuthActionsDelegate {

            override fun runAuth(authState: VkAuthState, authObservable: Observable<AuthResult>) {
                // Subscribes with empty consumers for items and errors. The work runs, and any
                // error is dropped instead of reaching RxJava's global error handler.
                authObservable.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            }

            override fun runSignUp(sid: String, signUpData: SignUpData, signUpObservable: Observable<AuthResult>) {
                signUpObservable.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
            }
        }
    }
}
