/*
 * Caches one component per provider. The first getComponent call builds it through provide, runs
 * onBeforeCreate, binds its application providers only when the context is awaiting, then runs
 * onAfterCreate.
 */
package ru.pelraro.march.pechkin

abstract class ComponentProvider<ComponentType: Component>: Provider<ComponentType, ProviderContext>() {

    private var component: ComponentType? = null

    // Creates the component once and caches it for later calls
    open fun getComponent(context: ProviderContext): ComponentType {
        if (component == null) {
            // Every provided component must extend ModuleScope, or this cast throws
            // ClassCastException.
            val componentObject = provide(context) as ModuleScope
            componentObject.onBeforeCreate(context.app)
            if (context.isAwaiting) {
                componentObject.providers.forEach {
                    it.bind(context.app)
                }
            }
            componentObject.onAfterCreate(context.app)
            component = componentObject as ComponentType
        }

        return component!!
    }
}
