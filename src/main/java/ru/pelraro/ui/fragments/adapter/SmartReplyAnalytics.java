package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.header.HeaderInfo;
public class SmartReplyAnalytics<T> extends AdapterHelper<T> {
    public SmartReplyAnalytics(T host, HeaderInfo headerInfo) {
    }
}
