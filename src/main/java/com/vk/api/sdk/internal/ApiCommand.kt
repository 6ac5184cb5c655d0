/*
 * execute only forwards the manager to the subclass's onExecute and returns its result unchanged.
 */
package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager

abstract class ApiCommand<T> {
    @Throws(Exception::class)
    fun execute(manager: VKApiManager): T = onExecute(manager)

    @Throws(Exception::class)
    protected abstract fun onExecute(manager: VKApiManager): T
}
