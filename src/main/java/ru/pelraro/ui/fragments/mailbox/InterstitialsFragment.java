package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.ui.readmail.ReadActivity;
import androidx.fragment.app.Fragment;

public class InterstitialsFragment extends Fragment {
    public interface InterstitialsListener {
        public void onCloseRequested();
    }

    public boolean showIfReady() {
        throw new UnsupportedOperationException();
    }

    public static void attach(ReadActivity readActivity, InterstitialAdvertisingContentInfo interstitialAdvertisingContentInfo, boolean c) {
    }
}
