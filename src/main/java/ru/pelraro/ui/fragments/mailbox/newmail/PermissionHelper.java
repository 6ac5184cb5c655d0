package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Asks the user for a permission that a message page needs; the answer reaches the page's
 * onRequestPermissionsResult.
 */
public class PermissionHelper {

    private final MailViewFragment fragment;

    public PermissionHelper(MailViewFragment mailViewFragment) {
        fragment = mailViewFragment;
    }

    public void request(Permission permission) {
        fragment.requestPermissions(new String[]{permission.getPermissionName()}, permission.ordinal());
    }
}
