package ru.pelraro.ui.fragments.mailbox.category;

public class CategoryEvaluator {
    public CategoryEvaluator(CategoryViewModel categoryViewModel) {
    }

    public String evaluate(Object a) {
        throw new UnsupportedOperationException();
    }
}
