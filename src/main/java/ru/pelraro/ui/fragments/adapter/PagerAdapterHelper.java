package ru.pelraro.ui.fragments.adapter;

import java.util.List;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment;

/**
 * The headers behind the pager, as the provider has them now, and the pager's saved state.
 */
public class PagerAdapterHelper {

    private final HeadersAccessorFragment.HeadersProvider provider;
    private final AdapterStateHolder stateHolder = new AdapterStateHolder();

    public PagerAdapterHelper(HeadersAccessorFragment.HeadersProvider provider, HeadersAccessorFragment.HeadersLoader loader) {
        this.provider = provider;
    }

    public List<HeaderInfo> getHeaders() {
        return provider.getHeaders();
    }

    public AdapterStateHolder getStateHolder() {
        return stateHolder;
    }
}
