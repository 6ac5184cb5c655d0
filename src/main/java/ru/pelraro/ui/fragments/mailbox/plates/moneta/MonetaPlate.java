/*
 * On each update, builds PlateData from the money attachments the listener supplies. It passes the
 * data and a tap action to the inherited show, which adds, replaces or removes the page's plate
 * view.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta;

import android.view.View;

import com.my.mail.R;

import java.util.Collection;

import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.AttachMoneyViewModel;
import ru.pelraro.logic.content.PlateData;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.plates.PlateController;

/**
 * The money-transfer plate: the first transfer the message tells of, its sum and status; a sent
 * one offers to cancel it.
 */
public class MonetaPlate extends PlateController {

    public interface Listener {
        Collection<AttachMoney> getMoneyAttachments();

        void onAttachMoneyClicked(AttachMoneyViewModel model);
    }

    private final MailViewFragment page;
    private final Listener listener;

    public MonetaPlate(MailViewFragment page, Listener listener) {
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void update() {
        Collection<AttachMoney> money = listener.getMoneyAttachments();
        // With no transfers, show gets null data, which removes a plate view that is already up.
        if (money.isEmpty()) {
            show(page, null, null);
            return;
        }
        // Only the first transfer in the collection's iteration order is shown.
        final AttachMoney transfer = money.iterator().next();
        boolean sent = transfer.getStatus() == AttachMoney.Status.SENT;
        // The status text is the plate_money_status array entry at the status's ordinal, so that
        // array must list the statuses in enum order. The cancel label is given only for SENT;
        // otherwise it is null.
        show(page, new PlateData(page.getString(R.string.plate_money_title), page.getString(R.string.plate_text, transfer,
                page.getResources().getStringArray(R.array.plate_money_status)[transfer.getStatus().ordinal()]),
                sent ? page.getString(R.string.plate_money_cancel) : null), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap wraps the transfer captured at this update; a later update installs a
                // new listener.
                listener.onAttachMoneyClicked(new AttachMoneyViewModel(transfer));
            }
        });
    }
}
