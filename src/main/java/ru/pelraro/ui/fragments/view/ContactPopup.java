/*
 * Builds a vertical list of four text rows, each bound to a MailViewFragment callback with the
 * contact's address. A click on any row first dismisses the popup and then runs that row's action.
 * The address and the muted flag are read once, in the constructor, so a popup built before a mute
 * change still shows the old label.
 */
package ru.pelraro.ui.fragments.view;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.my.mail.R;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * The menu of an address bubble of the read screen: copy the address, write to it, find its
 * messages, and mute or unmute it. A picked item closes the menu.
 */
public class ContactPopup extends PopupWindow {

    private final LinearLayout items;

    public ContactPopup(FragmentActivity fragmentActivity, ContactItem contactItem, MailViewFragment mailViewFragment) {
        super(fragmentActivity);
        String email = contactItem.getEmail();
        boolean muted = contactItem.isMuted();
        items = new LinearLayout(fragmentActivity);
        items.setOrientation(LinearLayout.VERTICAL);
        addItem(R.string.action_email_copy, () -> mailViewFragment.copyEmail(email));
        addItem(R.string.action_email_send, () -> mailViewFragment.sendEmailTo(email));
        addItem(R.string.action_email_find, () -> mailViewFragment.openSearchFrom(email));
        // The label names the opposite of the current state, and the action asks for that state;
        // e.g. muted true gives contact_unmute and onMenuMuteChanged(email, false).
        addItem(muted ? R.string.contact_unmute : R.string.contact_mute, () -> mailViewFragment.onMenuMuteChanged(email, !muted));
        setContentView(items);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as back while it is open.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(fragmentActivity, R.color.bg)));
    }

    private void addItem(int title, Runnable action) {
        // Rows use the layout's context, which is the activity passed to the constructor.
        TextView item = new TextView(items.getContext());
        item.setText(title);
        item.setTextColor(ContextCompat.getColor(items.getContext(), R.color.text));
        item.setPadding(32, 24, 32, 24);
        item.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        items.addView(item);
    }
}
