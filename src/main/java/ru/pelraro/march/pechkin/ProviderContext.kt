/*
 * Carries the application, and whether creating a component should bind its application providers
 * right away.
 */
package ru.pelraro.march.pechkin

import android.app.Application

data class ProviderContext(
    val app: Application,
    val isAwaiting: Boolean
)
