package ru.pelraro.ui.actionmode;

import ru.pelraro.config.Configuration;
import androidx.fragment.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.my.mail.R;

/**
 * The plate at the top of a message whose signature (DKIM) the server found wrong: the sender
 * may be forged.
 */
public class ActionModeController {

    private static final String PLATE_TAG = "dkim_plate";

    public ActionModeController(FragmentActivity fragmentActivity, Configuration configuration) {
    }

    /**
     * The server's DKIM verdict on the message: the plate shows on "fail".
     */
    public boolean shouldShowPlate(Object dkim) {
        return "fail".equals(dkim);
    }

    public void showPlate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (!isInstalled(viewGroup)) {
            TextView plate = new TextView(layoutInflater.getContext());
            plate.setText(R.string.dkim_failed_plate);
            plate.setTag(PLATE_TAG);
            viewGroup.addView(plate, 0);
        }
    }

    public boolean isInstalled(ViewGroup viewGroup) {
        return viewGroup.findViewWithTag(PLATE_TAG) != null;
    }
}
