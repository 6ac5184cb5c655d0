package ru.pelraro.ui.fragments.mailbox;

/**
 * The message page of a message in a virtual folder (the folder id 500000).
 */
public class SpecialMailViewFragment extends MailViewFragment {
}
