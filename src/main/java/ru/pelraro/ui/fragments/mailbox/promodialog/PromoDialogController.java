package ru.pelraro.ui.fragments.mailbox.promodialog;

import ru.pelraro.ui.fragments.mailbox.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

public class PromoDialogController {
    public interface Listener {
        public void onPromoCheck();

        public boolean isNoPromoDisplayed();

        public PromoteMenuHelper.Host getPromoteMenuHelper();

        public void showNotificationPromo();
    }

    public void showPromo(MailViewFragment mailViewFragment) {
    }
}
