package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

/**
 * A dialog that reports its result to the fragment that opened it, under a request code.
 */
public class BaseResultDialog extends DialogFragment {

    public void setTargetFragment(Fragment fragment, RequestCode requestCode) {
        setTargetFragment(fragment, requestCode.ordinal());
    }

    protected void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }

    protected void sendOk(Intent data) {
        sendResult(Activity.RESULT_OK, data);
    }

    public void setTargetForResult(Fragment fragment, RequestCode requestCode) {
        setTargetFragment(fragment, requestCode);
    }
}
