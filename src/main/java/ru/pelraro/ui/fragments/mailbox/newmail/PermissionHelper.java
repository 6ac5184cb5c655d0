package ru.pelraro.ui.fragments.mailbox.newmail;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class PermissionHelper {
    public PermissionHelper(MailViewFragment mailViewFragment) {
    }

    public void request(Permission permission) {
    }
}
