/*
 * Wraps an optional transaction category and a Context: the category's id picks a string resource
 * and a resolved colour, and two models are equal when their category ids match.
 */
package ru.pelraro.ui.fragments.mailbox.category;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.logic.content.MailItemTransactionCategory;

/**
 * The category of a message as the read screen shows it: a category the mailbox defines (its name
 * and colour as the app knows them: finance, travel, social, else "other"), or none.
 */
public class CategoryViewModel {

    private final MailItemTransactionCategory category;
    private final Context context;

    public CategoryViewModel(MailItemTransactionCategory category, Context context) {
        this.category = category;
        this.context = context;
    }

    public MailItemTransactionCategory getCategory() {
        return category;
    }

    public CategoryViewModel.Type getType() {
        // A null category gives NO_CATEGORY and any other gives TRANSACTION; this method never
        // returns METATHREAD.
        return category == null ? Type.NO_CATEGORY : Type.TRANSACTION;
    }

    public int getIcon() {
        return R.drawable.ic_category;
    }

    public int getIconTintColor() {
        // A missing category is treated as an id matching none of the three known ones, so it
        // falls through to the secondary icon colour, just like an unknown id.
        String id = category == null ? "" : category.getId();
        // The colour resource is resolved through the context to a colour int, so the result
        // follows the context's theme and configuration.
        return ContextCompat.getColor(context, id.equals("finance") ? R.color.category_finance
                : id.equals("travel") ? R.color.category_travel
                : id.equals("social") ? R.color.category_social : R.color.icon_secondary);
    }

    public int getName() {
        String id = category == null ? "" : category.getId();
        // Returns a string resource id, not the text: "travel" gives category_travel, and a
        // missing or unknown id gives category_other.
        return id.equals("finance") ? R.string.category_finance
                : id.equals("travel") ? R.string.category_travel
                : id.equals("social") ? R.string.category_social : R.string.category_other;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CategoryViewModel)) {
            return false;
        }
        MailItemTransactionCategory that = ((CategoryViewModel) other).category;
        // Equal when both lack a category or both ids match; the context and names play no part,
        // in step with hashCode, which hashes only the id.
        return category == null ? that == null : that != null && category.getId().equals(that.getId());
    }

    @Override
    public int hashCode() {
        return category == null ? 0 : category.getId().hashCode();
    }

    public enum Type {
        TRANSACTION, METATHREAD, NO_CATEGORY
    }
}
