/*
 * Models a payment-balance widget that can be built from JSON through CREATOR.parse or rebuilt
 * from a Parcel, and written back with writeToParcel. The nested Payload holds the track code,
 * currency, status and balance; the outer class exposes them and hands the track code to the
 * SuperAppWidget base. Copy methods swap the settings, the whole payload or only the balance and
 * keep every other field. The Parcel constructor must read fields in the same order writeToParcel
 * writes them.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcel
import android.os.Parcelable

import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects

import org.json.JSONException
import org.json.JSONObject

data class SuperAppWidgetVkPay(
    override val ids: WidgetIds,
    override val type: String,
    override var size: SuperAppWidgetSize,
    override var queueSettings: QueueSettings,
    override val settings: WidgetSettings,
    private val payload: Payload
) : SuperAppWidget(
    ids = ids,
    type = type,
    trackCode = payload.trackCode,
    size = size,
    queueSettings = queueSettings,
    settings = settings
), WidgetVkPay {

    /**
     * Reads in writeToParcel's order; size comes back from its ordinal, so reordering
     * SuperAppWidgetSize constants changes which size a parcel maps to, and each !! throws if a
     * value is absent.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        size = parcel.readInt().let { SuperAppWidgetSize.values()[it] },
        queueSettings = parcel.readParcelable(QueueSettings::class.java.classLoader)!!,
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!,
        payload = parcel.readParcelable(Payload::class.java.classLoader)!!
    )

    val currency: String = payload.currency
    val status: String = payload.status
    override val balance: Long? = payload.balance
    /**
     * Evaluated once at construction; this works because isInactive has no backing field and reads
     * payload, which is already set. Any status other than exactly "active", such as "Active" or
     * "blocked", yields false.
     */
    override val isActive: Boolean = !isInactive
    val isInactive: Boolean get() = payload.status != "active"

    /**
     * Builds a new WidgetSettings that changes only the enabled flag and keeps isUnremovable and
     * weight.
     */
    override fun createCopy(isEnabled: Boolean): SuperAppWidgetVkPay {
        return copy(
            settings = WidgetSettings(
                isEnabled,
                settings.isUnremovable,
                settings.weight
            )
        )
    }

    override fun createCopyWithPayload(
        json: JSONObject,
        objects: WidgetObjects
    ): SuperAppWidget {
        // The new payload comes from Payload.parse, whose balance is always null, so any balance
        // set before is dropped. Because copy runs the primary constructor, the base trackCode
        // follows the new payload.
        return copy(payload = Payload.parse(json))
    }

    /**
     * Keeps track code, currency and status; isActive and balance are recomputed by the copied
     * instance.
     */
    fun createCopyWithBalance(newBalance: Long): SuperAppWidgetVkPay {
        return copy(
            payload = payload.copy(
                balance = newBalance
            )
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        // Paired with SuperAppWidgetSize.values()[it] in the Parcel constructor.
        parcel.writeInt(size.ordinal)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(settings, flags)
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses the same six fields as equals, so widgets that compare equal also hash equal.
     */
    override fun hashCode(): Int {
        var hash = ids.hashCode()
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + size.hashCode()
        hash = 31 * hash + queueSettings.hashCode()
        hash = 31 * hash + settings.hashCode()
        hash = 31 * hash + payload.hashCode()
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuperAppWidgetVkPay) return false
        return (
                ids == other.ids
                        && type == other.type
                        && size == other.size
                        && queueSettings == other.queueSettings
                        && settings == other.settings
                        && payload == other.payload
                )
    }

    data class Payload(
        val trackCode: String,
        val currency: String,
        val status: String,
        val balance: Long?
    ) : Parcelable {

        /**
         * Balance goes through writeValue/readValue, so a null written out is read back as null by
         * the as? cast.
         */
        constructor(parcel: Parcel) : this(
            trackCode = parcel.readString()!!,
            currency = parcel.readString()!!,
            status = parcel.readString()!!,
            balance = parcel.readValue(Long::class.java.classLoader) as? Long
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackCode)
            dest.writeString(currency)
            dest.writeString(status)
            dest.writeValue(balance)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun hashCode(): Int {
            var hash = trackCode.hashCode()
            hash = 31 * hash + currency.hashCode()
            hash = 31 * hash + status.hashCode()
            // A null balance contributes 0 to the hash.
            hash = 31 * hash + (balance?.hashCode() ?: 0)
            return hash
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payload) return false
            return (
                    trackCode == other.trackCode
                            && currency == other.currency
                            && status == other.status
                            && balance == other.balance
                    )
        }

        /**
         * Android looks up a Parcelable's creator by the name CREATOR, so it is named that.
         */
        companion object CREATOR : Parcelable.Creator<Payload?> {

            /**
             * A missing track_code becomes the empty string, a missing currency "RUB" and a
             * missing status "inactive", so such a widget counts as inactive; balance is always
             * null here and is set only by createCopyWithBalance.
             */
            fun parse(obj: JSONObject): Payload {
                return Payload(
                    trackCode = obj.optString("track_code"),
                    currency = obj.optString("currency", "RUB"),
                    status = obj.optString("status", "inactive"),
                    balance = null
                )
            }

            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The CREATOR name lets Parcel reconstruct the outer widget through the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<SuperAppWidgetVkPay?> {

        @Throws(JSONException::class)
        fun parse(json: JSONObject): SuperAppWidgetVkPay {

            val ids = WidgetIds.parse(json)
            val type = json.optString("type")
            val settings = WidgetSettings.parse(json)
            val queueSettings = QueueSettings.parse(json)
            // getJSONObject throws JSONException when "payload" is missing or not an object,
            // whereas a missing "type" just gives the empty string.
            val payload = Payload.parse(json.getJSONObject("payload"))

            return SuperAppWidgetVkPay(
                ids = ids,
                type = type,
                size = SuperAppWidget.parseSize(json),
                queueSettings = queueSettings,
                settings = settings,
                payload = payload
            )
        }

        override fun createFromParcel(parcel: Parcel): SuperAppWidgetVkPay {
            return SuperAppWidgetVkPay(parcel)
        }

        override fun newArray(size: Int): Array<SuperAppWidgetVkPay?> {
            return arrayOfNulls(size)
        }
    }
}
