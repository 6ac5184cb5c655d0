/*
 * Collects application-level bindings made inside a module so ComponentProvider can bind them when
 * a component is built. applicationProvider records each binding in providers; fragmentProvider
 * records nothing and builds a fresh value on every call. onBeforeCreate and onAfterCreate are
 * hooks around that binding, empty by default.
 */
package ru.pelraro.march.pechkin

import android.app.Application
import androidx.fragment.app.Fragment

open class ModuleScope {
    val providers: MutableList<Binding<*>> = mutableListOf()

    fun <T> ModuleScope.fragmentProvider(
        creator: (Fragment)->T
    ): FragmentProvider<T> {
        return object : FragmentProvider<T>() {
            override fun provide(context: Fragment): T {
                return creator(context)
            }
        }
    }

    fun <T> ModuleScope.applicationProvider(
        creator: (Application)->T
    ): Binding<T> {
        val provider = object : ApplicationProvider<T>() {
            override fun provide(context: Application): T {
                return creator(context)
            }
        }
        providers.add(provider)
        return provider
    }

    open fun onBeforeCreate(app: Application) {}

    open fun onAfterCreate(app: Application) {}
}
