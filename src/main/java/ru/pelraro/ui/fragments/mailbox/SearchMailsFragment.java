/*
 * Holds only the SearchType enum, whose one value is FROM.
 */
package ru.pelraro.ui.fragments.mailbox;

public class SearchMailsFragment {
    public enum SearchType {
        FROM;
    }
}
