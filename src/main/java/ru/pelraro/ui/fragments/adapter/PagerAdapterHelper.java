package ru.pelraro.ui.fragments.adapter;

import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;

/**
 * The headers behind the pager, as the provider has them now, and the pager's saved state.
 */
public class PagerAdapterHelper {

    private final HeadersAccessorFragment.HeadersProvider provider;
    private final HeadersAccessorFragment.HeadersLoader loader;
    private final AdapterStateHolder stateHolder = new AdapterStateHolder();

    public PagerAdapterHelper(HeadersAccessorFragment.HeadersProvider provider, HeadersAccessorFragment.HeadersLoader loader) {
        this.provider = provider;
        this.loader = loader;
    }

    public List<HeaderInfo> getHeaders() {
        return provider.getHeaders();
    }

    public HeadersAccessorFragment.HeadersLoader getLoader() {
        return loader;
    }

    public AdapterStateHolder getStateHolder() {
        return stateHolder;
    }
}
