/*
 * Callback interface that receives a PaymentMethod together with a Bundle.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod;

import android.os.Bundle;

public interface PaymentMethodListener {
    public void onPaymentMethod(PaymentMethod paymentMethod, Bundle bundle);
}
