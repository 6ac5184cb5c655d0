package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.ui.fragments.HeadersAdapterFactory;
import ru.pelraro.ui.fragments.adapter.metathreads.MetathreadsFactory;
import android.content.Context;

public class MailAdapterWrapper {
    public MailAdapterWrapper(Context context, Object b, MetathreadsFactory metathreadsFactory, HeadersAdapterFactory headersAdapterFactory) {
    }
}
