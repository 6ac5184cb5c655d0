package ru.pelraro.ui.fragments.mailbox.category;

public class CategoryViewModel {
    public CategoryViewModel.Type getType() {
        throw new UnsupportedOperationException();
    }

    public int getIcon() {
        throw new UnsupportedOperationException();
    }

    public int getIconTintColor() {
        throw new UnsupportedOperationException();
    }

    public int getName() {
        throw new UnsupportedOperationException();
    }

    public enum Type {
        TRANSACTION, METATHREAD, NO_CATEGORY
    }
}
