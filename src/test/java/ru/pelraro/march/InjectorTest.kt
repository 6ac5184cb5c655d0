/*
 * Checks the rules of the app's dependency injection. The app's own injector yields a single
 * CallsComponent whose bindings share instances. A local graph counts how often its application
 * binding is built, showing that it is built once, at the component's first creation. The last two
 * tests cover the two error paths: a component that no registered graph provides, and a context
 * whose application is not the app.
 */
package ru.pelraro.march

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.calls.di.CallsComponent
import ru.pelraro.calls.di.CallsComponentImpl
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.Component
import ru.pelraro.march.pechkin.DependencyGraph
import ru.pelraro.march.pechkin.InjectException
import ru.pelraro.march.pechkin.Injector
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.march.pechkin.ProviderContext

/**
 * The DI rules the start rests on.
 */
@RunWith(RobolectricTestRunner::class)
class InjectorTest {
    /**
     * The test application is the app's MailApplication, which carries the injector.
     */
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    interface Counted : Component
    /**
     * The component holds a Binding that it calls with a context to get the value.
     */
    class CountedImpl(val value: Binding<Int>) : ModuleScope(), Counted

    class CountingGraph : DependencyGraph() {
        var built = 0
        /**
         * Each evaluation of the binding's factory increments built, so the counter shows how many
         * times the binding was built.
         */
        val provider = registerProvider(Counted::class) { CountedImpl(applicationProvider { ++built }) }
    }

    @Test
    fun aComponentIsBuiltOnceAndEachBindingOnce() {
        val provider = Injector.from(app).getProvider(CallsComponent::class)
        // The context's flag is false here and true below; the provider still returns the same
        // component.
        val component = provider.getComponent(ProviderContext(app, false)) as CallsComponentImpl
        assertSame(component, provider.getComponent(ProviderContext(app, true)))
        // the repository, the manager and the component share the one auth provider
        assertSame(component.authProvider(app), component.repository(app).authProvider)
        assertSame(component.authProvider(app), component.manager(app).authProvider)
        // Repeated calls return one repository instance, not a new one each time.
        assertSame(component.repository(app), component.repository(app))
    }

    @Test
    fun anAwaitingContextBindsEveryBindingAtFirstCreationOnly() {
        val graph = CountingGraph()
        // With the flag true, the binding is built while the component is created, so built is
        // already 1 before value is read.
        val component = graph.provider.getComponent(ProviderContext(app, true)) as CountedImpl
        assertEquals(1, graph.built)
        assertSame(component, graph.provider.getComponent(ProviderContext(app, true)))
        // Reading the value returns the one already built, and the counter stays at 1.
        assertEquals(1, component.value(app))
        assertEquals(1, graph.built)
    }

    @Test(expected = InjectException::class)
    fun aComponentNoGraphProvidesIsAnError() {
        // Counted is only registered in the local CountingGraph, not in the app's graph, so the
        // app's injector cannot provide it.
        Injector.from(app).getProvider(Counted::class)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aContextWithoutInjectorIsAnError() {
        // The wrapper gives itself as its application context instead of the MailApplication, and
        // Injector.from refuses it.
        Injector.from(object : android.content.ContextWrapper(app) {
            override fun getApplicationContext() = this
        })
    }
}
