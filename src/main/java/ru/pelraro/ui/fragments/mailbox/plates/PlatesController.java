/*
 * Drives a page's plates through its host, which must be both a Plate.Listener and a
 * MailContentHost. refresh makes each of the five plate slots update itself. A Google Pay result
 * records a bill's new status through CommonDataManager, using the host's payments meta and
 * current mail id. State saving and restoring, and payment method selection, do nothing here.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.logic.content.AccessProcessor;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailContentHost;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The plates of a message page as one: they follow the page's data together, and a bill paid with
 * Google Pay (its result) is marked paid on the server, whose change the bill's plate then shows.
 */
public class PlatesController<T extends Plate.Listener & MailContentHost> {
    public void saveState(Bundle bundle) {
    }

    public void onGooglePayResult(int resultCode, Intent intent) {
        MailPaymentsMeta meta = host.getMailPaymentsMeta();
        // Only a successful result for a bill meta changes anything. A cancelled payment, a
        // receipt or a missing meta leaves the server state as it was.
        if (resultCode == Activity.RESULT_OK && meta != null && meta.getType() == MailPaymentsMeta.Type.BILL) {
            // The payments key and mail id come from the host at the moment the result arrives, so
            // they describe the mail shown then.
            CommonDataManager.from(activity).updatePaymentState(meta.getPaymentsKey(), host.getCurrentMailId(), null,
                    MailPaymentsMeta.Status.PAID, MailPaymentsMeta.Type.BILL, 0);
        }
    }

    public void onPaymentMethodSelected(PaymentMethod paymentMethod, Bundle bundle) {
    }

    /**
     * Each slot's update decides on its own whether to show, replace or remove its view. The order
     * here is only the order in which the slots run.
     */
    public void refresh() {
        host.getTopPlates().update();
        host.getSecondaryPlates().update();
        host.getBottomPlates().update();
        host.getTopPlate().update();
        host.getBottomPlate().update();
    }

    /**
     * Returns the same instance each time; it is created once, with the controller.
     */
    public PlateParams getParams() {
        return params;
    }

    public void restore(Bundle bundle) {
    }

    private final PlateParams params = new PlateParams();
    private final T host;
    private final FragmentActivity activity;

    public PlatesController(T host, FragmentActivity activity, LifecycleOwner scope, AccessProcessor accessProcessor) {
        this.host = host;
        this.activity = activity;
    }
}
