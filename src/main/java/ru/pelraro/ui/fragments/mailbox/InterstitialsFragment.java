package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;

/**
 * A view-less fragment that would show a full-screen ad on leaving the screen. No ad service is
 * reachable from this build, so it is never ready.
 */
public class InterstitialsFragment extends Fragment {

    public interface InterstitialsListener {
        void onCloseRequested();
    }

    public static void attach(FragmentActivity activity, InterstitialAdvertisingContentInfo info, boolean preload) {
        if (activity.getSupportFragmentManager().findFragmentByTag("INTERSTITIAL") == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new InterstitialsFragment(), "INTERSTITIAL").commitAllowingStateLoss();
        }
    }

    public boolean showIfReady() {
        return false;
    }
}
