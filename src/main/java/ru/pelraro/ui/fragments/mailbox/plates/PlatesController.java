package ru.pelraro.ui.fragments.mailbox.plates;

import ru.pelraro.logic.content.AccessProcessor;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import android.content.Intent;
import android.os.Bundle;

public class PlatesController<T> {
    public void saveState(Bundle bundle) {
    }

    public void onGooglePayResult(int a, Intent intent) {
    }

    public void onPaymentMethodSelected(PaymentMethod paymentMethod, Bundle bundle) {
    }

    public void refresh() {
    }

    public PlateParams getParams() {
        return params;
    }

    public void restore(Bundle bundle) {
    }

    private final PlateParams params = new PlateParams();

    public PlatesController(T host, FragmentActivity activity, LifecycleOwner scope, AccessProcessor accessProcessor) {
    }
}
