package ru.pelraro.ui.fragments.mailbox.category;

/**
 * The category of a message as analytics names it: its id, or the type when it has none.
 */
public class CategoryEvaluator {

    private final CategoryViewModel categoryViewModel;

    public CategoryEvaluator(CategoryViewModel categoryViewModel) {
        this.categoryViewModel = categoryViewModel;
    }

    public String evaluate(Object a) {
        return categoryViewModel.getCategory() != null ? categoryViewModel.getCategory().getId() : categoryViewModel.getType().name();
    }
}
