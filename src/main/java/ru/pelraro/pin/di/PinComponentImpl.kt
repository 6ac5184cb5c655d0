/*
 * A ModuleScope that carries four bindings: analytics, storage, account provider and lock manager.
 * Each binding returns its instance when invoked with the Application, as in storage(app).
 */
package ru.pelraro.pin.di

import ru.pelraro.analytics.PinAnalyticsImpl
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.util.pin.PinAccountProviderImpl
import ru.pelraro.util.pin.PinLockManagerImpl
import ru.pelraro.util.pin.PinStorageImpl

class PinComponentImpl(
    val analytics: Binding<PinAnalyticsImpl>,
    val storage: Binding<PinStorageImpl>,
    val accountProvider: Binding<PinAccountProviderImpl>,
    val lockManager: Binding<PinLockManagerImpl>
) : ModuleScope(), PinComponent
