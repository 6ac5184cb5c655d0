package ru.pelraro.ui.fragments.mailbox.category;

public class CategoryNameEvaluator {
    public CategoryNameEvaluator(CategoryViewModel categoryViewModel) {
    }

    public String evaluate(Object a) {
        throw new UnsupportedOperationException();
    }
}
