package ru.pelraro.ui.fragments.mailbox;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import ru.pelraro.logic.content.Accessor;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;

/**
 * An event that writes to shared storage. Before Android 10 that takes the storage permission:
 * without it the read screen asks the user for it and the event ends (the user then tries again).
 * From Android 10 on, the app's own folders and the documents the user picks need none.
 */
public abstract class WriteExternalStoragePermissionCheckEvent<O extends Fragment, H> extends FragmentAccessEvent<O, H> {

    private static final long serialVersionUID = 1L;

    protected WriteExternalStoragePermissionCheckEvent(O owner) {
        super(owner);
    }

    @Override
    public void access(Accessor accessor) throws AccessibilityException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !Permission.WRITE_EXTERNAL_STORAGE.isGranted(getAppContextOrThrow())) {
            FragmentActivity activity = getOwnerOrThrow().getActivity();
            if (activity instanceof ReadHost) {
                ((ReadHost) activity).onPermissionsRequired(Collections.singletonList(Permission.WRITE_EXTERNAL_STORAGE));
            }
            throw new Permission.RequiredException(Permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
