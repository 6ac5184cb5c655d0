package ru.pelraro.ui.fragments.adapter;

public class SmartReplyAnalytics<T> extends AdapterHelper<T> {
}
