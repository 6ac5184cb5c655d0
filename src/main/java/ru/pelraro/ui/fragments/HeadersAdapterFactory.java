/*
 * Holds a headers provider and loader and makes a PagerAdapterHelper from them on each call to
 * create.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;

import ru.pelraro.ui.fragments.adapter.PagerAdapterHelper;
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;

/**
 * Builds the headers adapter of a read screen from its accessor's provider and loader.
 */
public class HeadersAdapterFactory {

    private final HeadersAccessorFragment.HeadersProvider provider;
    private final HeadersAccessorFragment.HeadersLoader loader;

    public HeadersAdapterFactory(Context context, HeadersAccessorFragment.HeadersProvider provider,
            HeadersAccessorFragment.HeadersLoader loader) {
        this.provider = provider;
        this.loader = loader;
    }

    /**
     * Each call gives a new adapter; all of them share the same provider and loader.
     */
    public PagerAdapterHelper create() {
        return new PagerAdapterHelper(provider, loader);
    }
}
