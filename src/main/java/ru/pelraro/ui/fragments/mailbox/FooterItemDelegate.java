package ru.pelraro.ui.fragments.mailbox;

/**
 * The kind of a footer plate: laid into the footer as it is, or as an empty frame.
 */
public abstract class FooterItemDelegate {

    public static class DefaultDelegate extends FooterItemDelegate {
    }

    public static class BlankDelegate extends FooterItemDelegate {
    }

    public interface DelegateProvider {
        FooterItemDelegate getDelegate();
    }
}
