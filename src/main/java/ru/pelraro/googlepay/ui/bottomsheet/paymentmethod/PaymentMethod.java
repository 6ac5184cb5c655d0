/*
 * Declares a class with no members; PaymentMethodListener passes instances of it.
 */
package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod;

public class PaymentMethod {
}
