package com.vk.auth

import android.content.Context
import com.vk.api.sdk.internal.ApiCommand
import com.vk.auth.main.AuthModel
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Observable

/** The parts of an [AuthModel] every app shares: its context, phone validation, running its commands. */
abstract class DefaultAuthModel(context: Context) : AuthModel {
    protected val appContext: Context = context.applicationContext

    override fun validatePhone(validationSid: String?, phone: String?, checkPhone: Boolean, trackLibverify: Boolean): Observable<VkAuthValidatePhoneResult> {
        val validate = superappApi.auth.validatePhone(validationSid, phone, false, trackLibverify, true, false)
        return if (checkPhone && phone != null) superappApi.auth.checkPhone(phone, true).flatMapObservable { validate } else validate
    }

    /** Runs [command] with this model's API manager, answering on the main thread. */
    protected fun <T> toUiObservable(command: ApiCommand<T>): Observable<T & Any> = command.toUiObservable(apiManager)
}
