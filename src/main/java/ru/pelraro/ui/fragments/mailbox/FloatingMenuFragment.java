package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

public class FloatingMenuFragment extends Fragment {
}
