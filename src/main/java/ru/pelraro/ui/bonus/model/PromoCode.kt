/*
 * A promo code and its barcode URL, serializable inside parcels.
 */
package ru.pelraro.ui.bonus.model

import java.io.Serializable

class PromoCode(val code: String, val barcodeUrl: String) : Serializable
