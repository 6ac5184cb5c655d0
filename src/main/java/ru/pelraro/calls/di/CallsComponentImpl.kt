/*
 * Module scope for the calls feature. It holds seven Bindings of that feature's parts as public
 * properties, where other code reads them. It declares no methods of its own, and CallsComponent
 * adds none.
 */
package ru.pelraro.calls.di

import ru.pelraro.analytics.CallsAnalyticsImpl
import ru.pelraro.data.cmd.server.calls.AuthProviderImpl
import ru.pelraro.logic.content.impl.CallsImageLoaderImpl
import ru.pelraro.logic.content.impl.CallsManagerImpl
import ru.pelraro.logic.content.impl.CallsRepositoryImpl
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.ui.calls.CallsNavigator
import ru.pelraro.util.log.Logger

class CallsComponentImpl(
    val repository: Binding<CallsRepositoryImpl>,
    val manager: Binding<CallsManagerImpl>,
    val imageLoader: Binding<CallsImageLoaderImpl>,
    val analytics: Binding<CallsAnalyticsImpl>,
    val logger: Binding<Logger>,
    val authProvider: Binding<AuthProviderImpl>,
    val navigator: Binding<CallsNavigator>
) : ModuleScope(), CallsComponent
