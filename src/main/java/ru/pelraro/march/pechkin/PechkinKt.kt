/*
 * Resolves values from a component's typed provider properties. Both inject functions get the
 * component through getComponent, which finds the Injector through the application and builds or
 * reuses the cached component. Because isAwaiting is false, application bindings are not bound
 * eagerly; the property's provider then produces the value.
 */
package ru.pelraro.march.pechkin

import android.app.Application
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

inline fun <T: Component, reified R> injectApp(
    app: Application,
    clazz: KClass<T>,
    property: KProperty1<T, Binding<R>>
): R {
    return property.get(getComponent(app, clazz)).bind(app)
}

inline fun <T: Component, reified R>injectFragment(
    fragment: Fragment,
    clazz: KClass<T>,
    property: KProperty1<T, FragmentProvider<R>>): R {
    return property.get(
        getComponent(
            fragment.requireActivity().application,
            clazz
        )
    ).getComponent(fragment)
}

@PublishedApi
internal fun <T: Component>getComponent(
    app: Application,
    clazz: KClass<T>
): T {
    return Injector.from(app)
        .getProvider(clazz)
        .getComponent(
            ProviderContext(
                app,
                false
            )
        )
}
