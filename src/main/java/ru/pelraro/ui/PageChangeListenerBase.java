/*
 * Subclasses supply the current position and a page-changed test; scroll and scroll-state events
 * go straight to the listener, and only selection is filtered.
 */
package ru.pelraro.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Passes the pager's page events on; a selection reaches the listener only when it changes
 * the page shown.
 */
public abstract class PageChangeListenerBase implements ViewPager.OnPageChangeListener {

    public interface PageListener {
        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int index);
    }

    private final PageListener listener;

    public PageChangeListenerBase(PageListener listener) {
        this.listener = listener;
    }

    protected abstract int getCurrentPosition();

    /**
     * Consulted only when the selected position equals the current one, so a page that changed in
     * place can still be reported.
     */
    protected abstract boolean isPageChanged(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Example: with current position 3, selecting 3 reaches the listener only if
        // isPageChanged(3) is true, while selecting 4 always does.
        if (position != getCurrentPosition() || isPageChanged(position)) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
