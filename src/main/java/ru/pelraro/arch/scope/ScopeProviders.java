package ru.pelraro.arch.scope;

import androidx.lifecycle.LifecycleOwner;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class ScopeProviders {
    public static LifecycleOwner of(MailViewFragment mailViewFragment) {
        throw new UnsupportedOperationException();
    }
}
