package ru.pelraro.ui;

public class PageChangeListenerBase {
    public interface PageListener {
        public void onPageScrolled(int i, float v, int i2);

        public void onPageScrollStateChanged(int i);

        public void onPageSelected(int index);
    }

    public PageChangeListenerBase(PageListener pageListener) {
    }

    protected int getCurrentPosition() {
        throw new UnsupportedOperationException();
    }

    protected boolean isPageChanged(int position) {
        throw new UnsupportedOperationException();
    }
}
