package ru.pelraro.ui.fragments.mailbox;

public class FooterItemDelegate {
    public static class BlankDelegate {
    }

    public static class DefaultDelegate {
    }

    public interface DelegateProvider {
        public FooterItemDelegate getDelegate();
    }
}
