/*
 * Parcels a bonus by writing its fields in a fixed order, which CREATOR reads back in exactly that
 * order.
 */
package ru.pelraro.ui.bonus.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * An offline bonus card: a partner's offer with its promo code.
 */
class Bonus(
    val headline: String,
    val coverImageUrl: String,
    val promoCode: PromoCode,
    val partner: Partner,
    val startDate: Date,
    val endDate: Date,
    val discount: String,
    val description: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
        dest.writeString(coverImageUrl)
        // The promo code and partner travel as Java serialization inside the parcel, so their
        // classes must stay Serializable.
        dest.writeSerializable(promoCode)
        dest.writeSerializable(partner)
        // Dates go as epoch milliseconds and are rebuilt with Date(long).
        dest.writeLong(startDate.time)
        dest.writeLong(endDate.time)
        dest.writeString(discount)
        dest.writeString(description)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Bonus> {
            // The !! reads fail on a null string, so every string field must be non-null when
            // written.
            override fun createFromParcel(source: Parcel) = Bonus(
                source.readString()!!, source.readString()!!, source.readSerializable() as PromoCode,
                source.readSerializable() as Partner, Date(source.readLong()), Date(source.readLong()),
                source.readString()!!, source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Bonus>(size)
        }
    }
}
