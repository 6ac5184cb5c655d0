package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.FragmentCallHandler;

/**
 * Looks the sender up in the address book.
 */
public class SenderInfoEvent extends FragmentAccessEvent<MailViewFragment, FragmentCallHandler> {

    private static final long serialVersionUID = 1L;

    private final String email;

    public SenderInfoEvent(MailViewFragment owner, String email) {
        super(owner);
        this.email = email;
    }

    @Override
    public void access(Accessor accessor) throws AccessibilityException {
        throw new UnsupportedOperationException();
    }

    @Override
    protected FragmentCallHandler getCallHandler(MailViewFragment owner) {
        return new FragmentCallHandler();
    }
}
