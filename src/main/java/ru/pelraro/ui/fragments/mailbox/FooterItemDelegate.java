package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

/**
 * How a footer plate's view is laid into the footer: as it is, or as an empty frame.
 */
public abstract class FooterItemDelegate {

    public abstract View prepare(View view);

    public static class DefaultDelegate extends FooterItemDelegate {
        @Override
        public View prepare(View view) {
            return view;
        }
    }

    public static class BlankDelegate extends FooterItemDelegate {
        @Override
        public View prepare(View view) {
            view.setVisibility(View.INVISIBLE);
            return view;
        }
    }

    public interface DelegateProvider {
        FooterItemDelegate getDelegate();
    }
}
