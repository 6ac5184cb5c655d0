package ru.pelraro.ui.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

/**
 * Registration of a new mailbox, started with the login and password already entered
 * (add_account_login, BUNDLE_PARAM_PASSWORD). The mail API here has no sign-up: the screen says so.
 */
public class RegistrationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        String login = getArguments() != null ? getArguments().getString("add_account_login") : null;
        view.setText(getString(R.string.registration_unavailable) + (login != null ? "\n" + login : ""));
        return view;
    }
}
