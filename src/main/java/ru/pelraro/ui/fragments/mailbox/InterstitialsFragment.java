package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

public class InterstitialsFragment extends Fragment {
    public interface InterstitialsListener {
        public void onCloseRequested();
    }

    public boolean showIfReady() {
        throw new UnsupportedOperationException();
    }
}
