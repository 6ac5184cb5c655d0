/*
 * Produces a new value for every fragment by calling provide, with no caching.
 */
package ru.pelraro.march.pechkin

import androidx.fragment.app.Fragment

abstract class FragmentProvider<T>: Provider<T, Fragment>()  {
    open fun getComponent(context: Fragment): T {
        return provide(context)
    }
}
