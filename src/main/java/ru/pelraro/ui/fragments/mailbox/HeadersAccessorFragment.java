package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

public class HeadersAccessorFragment extends Fragment {
    public Object getHeadersLoader() {
        throw new UnsupportedOperationException();
    }

    public Object getHeadersProvider() {
        throw new UnsupportedOperationException();
    }

    public void loadHeaders() {
    }
}
