package ru.pelraro.arch.scope;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ScopeProviders {
    public static Object of(MailViewFragment mailViewFragment) {
        throw new UnsupportedOperationException();
    }
}
