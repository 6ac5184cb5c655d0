package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.ContactMeta;
import android.content.Context;

public enum MailFooterState {
    UNSUBSCRIBE,
    ADD_CONTACT,
    DISABLED;

    public interface Listener {
        public boolean isPlateVisible();

        public void onFooterShown();

        public void onContentHeightChanged(int contentHeight);

        public void updateCategoryPlates();
    }

    public void apply(Context context, String t, ContactMeta contactMeta, MailViewFragment mailViewFragment, FooterPlatesController<?> footerPlatesController) {
    }
}
