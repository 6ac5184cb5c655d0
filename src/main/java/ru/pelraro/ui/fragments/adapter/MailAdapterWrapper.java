package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import ru.pelraro.ui.fragments.HeadersAdapterFactory;
import ru.pelraro.ui.fragments.adapter.metathreads.MetathreadsFactory;

/**
 * Wraps the headers adapter that the factory builds (and, in lists, the metathread entries).
 */
public class MailAdapterWrapper {

    private final PagerAdapterHelper innerAdapter;

    public MailAdapterWrapper(Context context, Object listState, MetathreadsFactory metathreadsFactory,
            HeadersAdapterFactory headersAdapterFactory) {
        innerAdapter = headersAdapterFactory.create();
    }

    public PagerAdapterHelper getInnerAdapter() {
        return innerAdapter;
    }
}
