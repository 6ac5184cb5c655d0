package ru.pelraro.ui.fragments.adapter;

/**
 * What the short replies under a message report: the request that got them, that they were
 * shown, and the one picked.
 */
public abstract class AdapterHelper<T> {
    public abstract void setRequestId(String requestId);

    public abstract void onShown(boolean stage, boolean isDefault);

    public abstract void onReplyClicked(int position, String text);
}
