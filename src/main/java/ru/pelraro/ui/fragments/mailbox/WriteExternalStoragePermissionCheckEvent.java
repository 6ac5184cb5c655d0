package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;

/**
 * An event that writes to shared storage: its access first checks the storage permission and is
 * refused without it.
 */
public abstract class WriteExternalStoragePermissionCheckEvent<O extends Fragment, H> extends FragmentAccessEvent<O, H> {

    private static final long serialVersionUID = 1L;

    protected WriteExternalStoragePermissionCheckEvent(O owner) {
        super(owner);
    }

    @Override
    public void access(Accessor accessor) throws AccessibilityException {
        if (!Permission.WRITE_EXTERNAL_STORAGE.isGranted(getAppContextOrThrow())) {
            throw new AccessibilityException("no permission to write to storage");
        }
    }
}
