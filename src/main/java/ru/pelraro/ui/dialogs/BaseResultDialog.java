package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity;

/**
 * A dialog that reports its result under a request code: to the fragment that opened it, or,
 * without one, to the read screen it is on.
 */
public class BaseResultDialog extends DialogFragment {

    public void setTargetFragment(Fragment fragment, RequestCode requestCode) {
        setTargetFragment(fragment, requestCode.ordinal());
    }

    protected void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (getActivity() instanceof ReadAnalyticsActivity && getTargetRequestCode() >= 0) {
            ((ReadAnalyticsActivity) getActivity()).onDialogResult(RequestCode.values()[getTargetRequestCode()], resultCode, data);
        }
    }

    protected void sendOk(Intent data) {
        sendResult(Activity.RESULT_OK, data);
    }

    public void setTargetForResult(Fragment fragment, RequestCode requestCode) {
        setTargetFragment(fragment, requestCode);
    }
}
