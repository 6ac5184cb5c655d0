package ru.pelraro.ui;

public class PageChangeListenerBase {
    public interface PageListener {
    }

    public PageChangeListenerBase(PageListener pageListener) {
    }
}
