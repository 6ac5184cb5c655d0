package ru.pelraro.ui.fragments.adapter;

public class BannerBinder {
    public static class Params {
    }

    public ScrollCallback getScrollListener() {
        throw new UnsupportedOperationException();
    }

    public Object getBanner() {
        throw new UnsupportedOperationException();
    }

    public void release() {
    }

    public interface ScrollCallback {
    }
}
