package ru.pelraro.ui.fragments.mailbox.promodialog;

import android.content.Context;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.plates.MessagePlateLoader;
import ru.pelraro.ui.fragments.mailbox.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * Picks the promo of a message page: on a newsletter, the notification promo, once a page, while
 * no other promo is up and until the user closed it.
 */
public class PromoDialogController {
    public interface Listener {
        public void onPromoCheck();

        public boolean isNoPromoDisplayed();

        public PromoteMenuHelper.Host getPromoteMenuHelper();

        public void showNotificationPromo();
    }

    private final MessagePlateLoader plates;
    private boolean shown;

    public PromoDialogController(Context context) {
        plates = new MessagePlateLoader(context);
    }

    public void showPromo(MailViewFragment mailViewFragment) {
        MailMessageContent content = mailViewFragment.getMessageContent();
        if (!shown && content != null && content.isNewsletter() && !plates.isPromoClosed() && mailViewFragment.isNoPromoDisplayed()) {
            shown = true;
            mailViewFragment.showNotificationPromo();
        }
    }
}
