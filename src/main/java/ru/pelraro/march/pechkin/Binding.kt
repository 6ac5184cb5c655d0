package ru.pelraro.march.pechkin

import android.app.Application

/**
 * A value bound to the application. Components call their bindings as functions: `binding(app)`.
 */
interface Binding<out T> {
    fun bind(app: Application): T

    operator fun invoke(app: Application): T = bind(app)
}

typealias AnalyticsProvider<T> = Binding<T>
