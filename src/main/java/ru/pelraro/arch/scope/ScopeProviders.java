package ru.pelraro.arch.scope;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle scope work started by a screen part is bound to.
 */
public final class ScopeProviders {

    private ScopeProviders() {
    }

    public static LifecycleOwner of(LifecycleOwner owner) {
        return owner;
    }
}
