package ru.pelraro.ui.fragments.mailbox.plates;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ru.pelraro.logic.content.PlateData;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * A plate among the payment plates of a message page; this one has no data and shows nothing. A
 * subclass says what it shows (its data, or null for nothing) and what its action does.
 */
public class PlateController extends MessagePlate {

    private View view;

    public void restoreState(Bundle bundle) {
    }

    public void release() {
        view = null;
    }

    public void saveState(Bundle bundle) {
    }

    /**
     * Shows the plate's data on the page (the page's plate view), or takes the plate away.
     */
    protected void show(MailViewFragment page, PlateData data, View.OnClickListener action) {
        if (data == null) {
            if (view != null) {
                page.removePaymentPlate(view);
                view = null;
            }
            return;
        }
        View shown = page.getPlateView(data, action);
        if (view == null || shown.getParent() == null) {
            // Released with an earlier view of the page, the plate's view moves to the new one.
            if (shown.getParent() instanceof ViewGroup) {
                ((ViewGroup) shown.getParent()).removeView(shown);
            }
            page.addBannerView(shown);
        }
        view = shown;
    }
}
