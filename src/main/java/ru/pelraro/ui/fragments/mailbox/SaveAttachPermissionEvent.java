package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.FragmentCallHandler;

/**
 * Checks the storage permission before an attachment is saved under its name and format.
 */
public class SaveAttachPermissionEvent extends WriteExternalStoragePermissionCheckEvent<MailViewFragment, FragmentCallHandler> {

    private static final long serialVersionUID = 1L;

    private final String attachName;
    private final String formatName;

    public SaveAttachPermissionEvent(MailViewFragment owner, String attachName, String formatName) {
        super(owner);
        this.attachName = attachName;
        this.formatName = formatName;
    }

    @Override
    public void access(ru.pelraro.logic.content.Accessor accessor) throws ru.pelraro.logic.content.AccessibilityException {
        super.access(accessor);
        onEventComplete();
    }

    @Override
    protected FragmentCallHandler getCallHandler(MailViewFragment owner) {
        return new FragmentCallHandler();
    }
}
