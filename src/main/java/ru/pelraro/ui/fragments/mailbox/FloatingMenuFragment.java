/*
 * Builds its whole view as one reply button, hidden until showButton makes it visible. A click
 * goes to the host activity's onFloatingMenuAction when that activity is a ToolbarHost.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.manager.ToolbarHost;

/**
 * The floating reply button of the read screen.
 */
public class FloatingMenuFragment extends Fragment {

    private Button button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        button = new Button(inflater.getContext());
        button.setText(R.string.action_reply);
        // Starts GONE, so the button takes no space until the page calls showButton.
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null activity (detached fragment) or one that is not a ToolbarHost makes the
                // click do nothing.
                if (getActivity() instanceof ToolbarHost) {
                    ((ToolbarHost) getActivity()).onFloatingMenuAction();
                }
            }
        });
        return button;
    }

    public void showButton(boolean visible, boolean enabled) {
        // Before onCreateView runs the button is null and the call is ignored, so the visibility
        // and enabled flags given then are not kept.
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
            button.setEnabled(enabled);
        }
    }
}
