/*
 * A ModuleScope that holds the analytics binding; calling analytics(app) returns the bound
 * instance.
 */
package ru.pelraro.miniapp

import ru.pelraro.analytics.MiniappAnalyticsImpl
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.ModuleScope

class MiniappComponentImpl(val analytics: Binding<MiniappAnalyticsImpl>) : ModuleScope(), MiniappComponent
