package ru.pelraro.ui.fragments.view;

import android.view.View;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import androidx.fragment.app.FragmentActivity;

public class ContactPopup {
    public ContactPopup(FragmentActivity fragmentActivity, ContactItem contactItem, MailViewFragment mailViewFragment) {
    }

    public void showAsDropDown(View view, int b1, int c2) {
    }
}
