/*
 * An abstract mail fragment with no members; it adds nothing to BaseMailFragment.
 */
package ru.pelraro.ui.fragments.mailbox;

public abstract class BaseMailboxFragment extends BaseMailFragment {
}
