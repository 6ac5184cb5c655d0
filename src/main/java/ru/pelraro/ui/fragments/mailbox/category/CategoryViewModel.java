package ru.pelraro.ui.fragments.mailbox.category;

public class CategoryViewModel {
    public Object getType() {
        throw new UnsupportedOperationException();
    }

    public Object getIcon() {
        throw new UnsupportedOperationException();
    }

    public Object getIconTintColor() {
        throw new UnsupportedOperationException();
    }

    public Object getName() {
        throw new UnsupportedOperationException();
    }
}
