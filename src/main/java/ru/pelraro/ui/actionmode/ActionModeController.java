package ru.pelraro.ui.actionmode;

import ru.pelraro.config.Configuration;
import androidx.fragment.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.LayoutInflater;

public class ActionModeController {
    public void showPlate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    }

    public boolean isInstalled(ViewGroup viewGroup) {
        return false;
    }

    public ActionModeController(FragmentActivity fragmentActivity, Configuration configuration) {
    }

    public boolean shouldShowPlate(Object a) {
        throw new UnsupportedOperationException();
    }
}
