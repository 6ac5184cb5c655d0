package ru.pelraro.ui.fragments.mailbox.category;

public class CategoryNameEvaluator {
    public CategoryNameEvaluator(CategoryViewModel categoryViewModel) {
    }

    public Object evaluate(Object a) {
        throw new UnsupportedOperationException();
    }
}
