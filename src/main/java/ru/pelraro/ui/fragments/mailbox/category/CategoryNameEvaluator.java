package ru.pelraro.ui.fragments.mailbox.category;

/**
 * The category of a message as the analytics of its plate name it: the mailbox's name of it, or
 * the type when it has none.
 */
public class CategoryNameEvaluator {

    private final CategoryViewModel categoryViewModel;

    public CategoryNameEvaluator(CategoryViewModel categoryViewModel) {
        this.categoryViewModel = categoryViewModel;
    }

    public String evaluate(Object a) {
        return categoryViewModel.getCategory() != null ? categoryViewModel.getCategory().getName() : categoryViewModel.getType().name();
    }
}
