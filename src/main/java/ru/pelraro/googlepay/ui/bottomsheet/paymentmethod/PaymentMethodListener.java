package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod;

public interface PaymentMethodListener {
}
