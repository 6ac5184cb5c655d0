/*
 * Declares an interface with no methods, usable only as a type.
 */
package ru.pelraro.googlepay.ui.bottomsheet.totalprice;

public interface TotalPriceListener {
}
