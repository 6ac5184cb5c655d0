/*
 * An auth component that supplies the analytics provider for authenticator screen events.
 */
package ru.pelraro.auth

import ru.pelraro.march.pechkin.AnalyticsProvider

interface AuthAnalyticsHolder : AuthComponent {
    fun getAnalytics(): AnalyticsProvider<AuthAnalyticsEvents>
}
