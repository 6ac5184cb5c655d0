package ru.pelraro.ui.fragments;

import ru.pelraro.ui.fragments.mailbox.BaseMailboxFragment;

public abstract class AbstractWebViewHandlerFragment extends BaseMailboxFragment {
}
