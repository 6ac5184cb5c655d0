package ru.pelraro.ui.fragments.mailbox.plates.receipt;

import com.my.mail.R;

import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.PlateData;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.plates.PlateController;

/**
 * The payment plate: the receipt or the bill the message's payments meta tells of, for whom, the
 * sum and, for a bill, whether it is paid (by Google Pay, see {@link ru.pelraro.ui.fragments.mailbox.plates.PlatesController}).
 */
public class ReceiptPlate extends PlateController {

    public interface Listener {
    }

    private final MailViewFragment page;

    public ReceiptPlate(MailViewFragment page) {
        this.page = page;
    }

    @Override
    public void update() {
        MailPaymentsMeta meta = page.getMailPaymentsMeta();
        if (meta == null) {
            show(page, null, null);
        } else if (meta.getType() == MailPaymentsMeta.Type.RECEIPT) {
            show(page, new PlateData(page.getString(R.string.plate_receipt_title), page.getString(R.string.plate_text,
                    meta.getTitle(), meta.getAmount()), null), null);
        } else {
            show(page, new PlateData(page.getString(meta.getStatus() == MailPaymentsMeta.Status.PAID
                    ? R.string.plate_bill_paid : R.string.plate_bill_title), page.getString(R.string.plate_text,
                    meta.getTitle(), meta.getAmount()), null), null);
        }
    }
}
