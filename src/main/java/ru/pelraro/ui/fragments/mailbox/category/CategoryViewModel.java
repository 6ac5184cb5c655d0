package ru.pelraro.ui.fragments.mailbox.category;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * The category of a message as the read screen shows it: a category the mailbox defines, or none.
 */
public class CategoryViewModel {

    private final MailItemTransactionCategory category;

    public CategoryViewModel(MailItemTransactionCategory category) {
        this.category = category;
    }

    public MailItemTransactionCategory getCategory() {
        return category;
    }

    public CategoryViewModel.Type getType() {
        return category == null ? Type.NO_CATEGORY : Type.TRANSACTION;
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
