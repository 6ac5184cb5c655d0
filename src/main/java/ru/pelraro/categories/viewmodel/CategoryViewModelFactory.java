/*
 * Builds a CategoryViewModel from a header's mail category and a context.
 */
package ru.pelraro.categories.viewmodel;

import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import android.content.Context;
import ru.pelraro.logic.header.HeaderInfo;

public class CategoryViewModelFactory {
    public static CategoryViewModel create(HeaderInfo headerInfo, Context context) {
        // Only the mail category is taken from the header; a null headerInfo throws
        // NullPointerException.
        return new CategoryViewModel(headerInfo.getMailCategory(), context);
    }
}
