/*
 * Checks an operation's preconditions before it touches mail data. The with... methods only set
 * fields and return this, so they chain in any order but must all run before performChecks.
 * performChecks then throws AccessibilityException at the first check that fails: no data manager,
 * then no signed-in account, then a locked folder.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.AccessContext;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.DataManagerAccess;

/**
 * The checks an access event passes before it touches mail data: a data manager, a signed-in
 * account and, when asked, an unlocked folder. Each failed check is an AccessibilityException.
 */
public class AccessChecker<T> {

    private final Context context;
    private final CommonDataManager dataManager;
    private Accessor accessor;
    private boolean pinCheck = true;
    private boolean authorizedCheck = true;
    /**
     * Null until withFolderAccessCheck is called; while it is null the folder check is skipped.
     */
    private Long folderId;

    public AccessChecker(Context context, CommonDataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    public AccessChecker<T> withAccessCallBack(Accessor accessor) {
        this.accessor = accessor;
        return this;
    }

    public AccessChecker<T> withoutPinAccessCheck() {
        pinCheck = false;
        return this;
    }

    public AccessChecker<T> withoutAuthorizedAccessCheck() {
        authorizedCheck = false;
        return this;
    }

    public AccessChecker<T> withFolderAccessCheck(long folderId) {
        this.folderId = folderId;
        return this;
    }

    public void performChecks() throws AccessibilityException {
        if (dataManager == null) {
            throw new DataManagerAccess.DataManagerNotReadyException();
        }
        // withoutAuthorizedAccessCheck lets a missing account pass this step, but then the folder
        // check below is skipped too.
        if (authorizedCheck && dataManager.getActiveAccount() == null) {
            throw new AccessibilityException("no signed-in account");
        }
        if (folderId != null && dataManager.getActiveAccount() != null) {
            MailBoxFolder folder = dataManager.getFolder(
                    new AccessContext(dataManager.getActiveAccount().getLogin(), null), folderId);
            // A null folder passes; only a folder marked access-restricted fails.
            if (folder != null && folder.isAccessRestricted()) {
                throw new AccessibilityException("folder " + folderId + " is locked");
            }
        }
    }
}
