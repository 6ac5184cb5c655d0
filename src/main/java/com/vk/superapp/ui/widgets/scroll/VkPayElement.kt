/*
 * Holds a VK Pay widget for the super app scroll list and carries it through an Android Parcel.
 * The parcel constructor and writeToParcel must handle fields in the same order, ids first and
 * settings last, because a Parcel stores no field names. The copy helpers use the data class copy
 * to build new instances that change only the enabled flag or the badge. The companion object is
 * also the Parcelable creator and holds the status strings that isActive checks.
 */
package com.vk.superapp.ui.widgets.scroll

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.menu.BadgeInfo
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.widgets.SuperAppWidget
import com.vk.superapp.ui.widgets.WidgetVkPay
import org.json.JSONObject

data class VkPayElement(
    override val ids: WidgetIds,
    override val type: String,
    override val trackCode: String,
    override var queueSettings: QueueSettings,
    override val action: WebAction?,
    override val title: String,
    override val subtitle: String?,
    override val image: WebImage?,
    private val status: String,
    val currency: String,
    override var balance: Long? = null,
    override val badgeInfo: BadgeInfo?,
    override val settings: WidgetSettings = WidgetSettings(true, false, 0f)
) : Element(
    ids, type, trackCode, queueSettings
), WidgetVkPay {

    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! throws if the parcel
     * holds null where a value is required.
     */
    constructor(parcel: Parcel) : this(
        ids = parcel.readParcelable<WidgetIds>(WidgetIds::class.java.classLoader)!!,
        type = parcel.readString()!!,
        trackCode = parcel.readString()!!,
        queueSettings = parcel.readParcelable<QueueSettings>(QueueSettings::class.java.classLoader)!!,
        action = parcel.readParcelable(WebAction::class.java.classLoader),
        title = parcel.readString()!!,
        subtitle = parcel.readString(),
        image = parcel.readParcelable(WebImage::class.java.classLoader),
        status = parcel.readString()!!,
        currency = parcel.readString()!!,
        balance = parcel.readString()?.toLong(),
        badgeInfo = parcel.readParcelable(BadgeInfo::class.java.classLoader),
        settings = parcel.readParcelable(WidgetSettings::class.java.classLoader)!!
    )

    /**
     * Only the enabled flag inside settings changes; the other settings values are kept.
     */
    override fun createCopy(isEnabled: Boolean): VkPayElement = copy(settings = settings.copy(isEnabled = isEnabled))
    override fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget {
        // The payload is ignored; a plain copy is returned
        return copy()
    }

    override fun createCopy(badgeInfo: BadgeInfo?): Element = copy(badgeInfo = badgeInfo)

    /**
     * True only for the exact string "active"; "inactive" or any other status counts as inactive.
     */
    override val isActive: Boolean get() = status == ACTIVE_STATUS

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ids, flags)
        parcel.writeString(type)
        parcel.writeString(trackCode)
        parcel.writeParcelable(queueSettings, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeParcelable(image, flags)
        parcel.writeString(status)
        parcel.writeString(currency)
        // Balance is written as a nullable string so that a missing balance survives the trip:
        // 1500 goes out as "1500" and comes back through toLong, while null stays null.
        parcel.writeString(balance?.toString())
        parcel.writeParcelable(badgeInfo, flags)
        parcel.writeParcelable(settings, flags)
    }

    companion object CREATOR : Parcelable.Creator<VkPayElement> {
        const val DEFAULT_CURRENCY = "RUB"
        const val ACTIVE_STATUS = "active"
        const val INACTIVE_STATUS = "inactive"

        override fun createFromParcel(parcel: Parcel): VkPayElement {
            return VkPayElement(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<VkPayElement?> = arrayOfNulls(size)
    }
}
