/*
 * Each constant builds its own footer plate through createPlate. apply puts that plate in the
 * footer controller's CARD slot, or clears the slot when none is built. Plates are plain
 * link-coloured TextViews whose clicks call back into MailViewFragment.
 */
package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.logic.content.ContactMeta;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.my.mail.R;

/**
 * What the footer under a message offers: to unsubscribe from a newsletter, to add the sender to
 * the address book, or nothing.
 */
public enum MailFooterState {
    UNSUBSCRIBE {
        @Override
        View createPlate(Context context, String from, ContactMeta contactMeta, final MailViewFragment fragment) {
            // The sender string fills the unsubscribe text; contactMeta is not read in this state.
            return plate(context, context.getString(R.string.footer_unsubscribe, from), v -> fragment.unsubscribe());
        }
    },
    ADD_CONTACT {
        @Override
        View createPlate(Context context, String from, ContactMeta contactMeta, final MailViewFragment fragment) {
            // Reads the name from contactMeta, so this state needs a non-null contactMeta.
            return plate(context, context.getString(R.string.footer_add_contact, contactMeta.getName()),
                    v -> fragment.onAddContactRequested());
        }
    },
    /**
     * DISABLED keeps the default createPlate, which returns null, so apply removes the card plate.
     */
    DISABLED;

    public interface Listener {
        public boolean isPlateVisible();

        public void onFooterShown();

        public void onContentHeightChanged(int contentHeight);

        public void updateCategoryPlates();
    }

    /**
     * The base case builds no plate; only constants that override this show anything.
     */
    View createPlate(Context context, String from, ContactMeta contactMeta, MailViewFragment fragment) {
        return null;
    }

    /**
     * Shows this state's offer in the footer's card plate, or takes the plate away.
     */
    public void apply(Context context, String from, ContactMeta contactMeta, MailViewFragment mailViewFragment,
            FooterPlatesController<MailViewFragment.PlateType> footerPlatesController) {
        View plate = createPlate(context, from, contactMeta, mailViewFragment);
        // A null plate clears the CARD slot; removePlate on an empty slot does nothing.
        if (plate == null) {
            footerPlatesController.removePlate(MailViewFragment.PlateType.CARD);
        } else {
            // addPlate puts a new plate in the place of an existing CARD plate, so switching from
            // UNSUBSCRIBE to ADD_CONTACT keeps the plate's position in the footer.
            footerPlatesController.addPlate(plate, MailViewFragment.PlateType.CARD);
        }
    }

    private static View plate(Context context, String text, View.OnClickListener listener) {
        TextView plate = new TextView(context);
        plate.setText(text);
        plate.setTextColor(ContextCompat.getColor(context, R.color.link));
        // Padding is in raw pixels: 24 above and below, none at the sides.
        plate.setPadding(0, 24, 0, 24);
        plate.setOnClickListener(listener);
        return plate;
    }
}
