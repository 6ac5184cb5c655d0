/*
 * Base for graphs that map component classes to their providers. Subclasses fill the map through
 * registerProvider, and Injector later searches it by class.
 */
package ru.pelraro.march.pechkin

import kotlin.reflect.KClass

abstract class DependencyGraph {
    val providers:  MutableMap<KClass<out Component>, ComponentProvider<out Component>> = mutableMapOf()

    protected fun<T: Component> DependencyGraph.registerProvider(
        clazz: KClass<T>,
        creator: ModuleScope.(ProviderContext)->T
    ): ComponentProvider<T> {
        // Each provide call runs creator in a fresh ModuleScope and copies the bindings collected
        // there into the component, which must itself be a ModuleScope.
        val provider = object : ComponentProvider<T>() {
            override fun provide(context: ProviderContext): T {
                val scope = ModuleScope()
                val component = scope.creator(context)
                (component as ModuleScope).providers.addAll(scope.providers)
                return component
            }
        }
        // Registering the same class twice replaces the earlier provider.
        providers[clazz as KClass<out Component>] = provider
        return provider
    }
}
