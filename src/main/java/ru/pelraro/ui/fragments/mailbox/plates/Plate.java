/*
 * Declares two contracts for a page that hosts plates: an empty CloseListener, and Listener.
 * PlatesController reaches the page through Listener for its plate slots, payments meta, plate
 * views and saved state.
 */
package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.ui.fragments.mailbox.PlateFooterView;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.ui.fragments.mailbox.plates.presenter.PlatesPresenter;
import ru.pelraro.logic.content.PlateData;
import android.view.View;
import android.os.Bundle;

public class Plate {
    public interface CloseListener {
    }

    public interface Listener {
        public void saveState(Bundle outState);

        public String getMailPaymentsKey();

        public PlatesPresenter getPlatesPresenter();

        public void removePaymentPlate(View view);

        public void refreshPlates();

        public MailPaymentsMeta getMailPaymentsMeta();

        public MessagePlate getBottomPlates();

        /**
         * PlateController.show adds the returned view to the page only when it has no parent or
         * none is yet held. A host may therefore hand back the same view on later calls.
         */
        public PlateFooterView getPlateView(PlateData data, View.OnClickListener listener);

        public MessagePlate getSecondaryPlates();

        public MessagePlate getTopPlates();

        public PlateController getTopPlate();

        public void restorePlates(Bundle savedInstanceState);

        public PlateController getBottomPlate();
    }
}
