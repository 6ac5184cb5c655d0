/*
 * Wraps an analytics provider of auth events in a module scope and hands it back through
 * getAnalytics.
 */
package ru.pelraro.auth

import ru.pelraro.march.pechkin.AnalyticsProvider
import ru.pelraro.march.pechkin.ModuleScope

class AuthAnalytics(
    private val analytics: AnalyticsProvider<ru.pelraro.auth.AuthAnalyticsEvents>
) : ModuleScope(), ru.pelraro.auth.AuthAnalyticsHolder {
    override fun getAnalytics() = analytics
}
