/*
 * Declares the scroll callback that BannerBinder.ScrollCallback extends, and a nested builder.
 */
package ru.pelraro.ui.fragments.adapter;

import java.util.List;

public class MailContentRenderer {
    public static class Builder {
        public void addHeader(String name, List<String> list) {
        }
    }

    public interface ScrollCallback {
        void onScroll();
    }
}
