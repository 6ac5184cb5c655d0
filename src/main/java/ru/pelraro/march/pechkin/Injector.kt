/*
 * Keeps one dependency graph per graph class and resolves providers across them. getProvider walks
 * the graphs in insertion order and returns the first provider registered for the class, throwing
 * InjectException when none has one. from finds the instance held by the context or its
 * application context.
 */
package ru.pelraro.march.pechkin

import android.content.Context
import kotlin.reflect.KClass

class Injector {
    private val graphs = mutableMapOf<KClass<out DependencyGraph>, DependencyGraph>()

    fun <T: Component>getProvider(clazz: KClass<T>): ComponentProvider<T> {
        graphs.forEach { (_, graph) ->
            val provider = graph.providers[clazz] as? ComponentProvider<T>
            return provider?:return@forEach
        }
        throw InjectException(clazz)
    }

    fun<T: DependencyGraph>getGraph(clazz: KClass<T>): T {
        return graphs[clazz] as? T ?:throw InjectException(clazz)
    }

    fun addGraph(graph: DependencyGraph) {
        // Adding a second graph of the same class replaces the first.
        graphs[graph::class] = graph
    }

    companion object {
        fun from(context: Context): Injector {
            val pechkin = when {
                // A context that is itself an InjectorHolder wins over its application context.
                context is InjectorHolder -> context.pechkin
                context.applicationContext is InjectorHolder -> (context.applicationContext as InjectorHolder).pechkin
                else -> throw IllegalArgumentException()
            }
            return pechkin
        }
    }
}
