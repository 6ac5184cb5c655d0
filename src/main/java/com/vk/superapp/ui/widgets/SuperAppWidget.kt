/*
 * Base of every home-screen widget: it carries the widget's ids, type, tracking code, size, queue
 * settings and settings. It asks subclasses to copy themselves with a new enabled state or a new
 * payload. The companion turns one entry of the widgets list into the subclass its "type" names.
 * Only the universal types also get the response's shared objects, which their blocks use to look
 * up what the JSON refers to. Size and queue settings are var, so they can change after parsing.
 */
package com.vk.superapp.ui.widgets

import android.os.Parcelable
import com.vk.superapp.api.dto.menu.QueueSettings
import com.vk.superapp.api.dto.menu.WidgetIds
import com.vk.superapp.api.dto.menu.WidgetSettings
import com.vk.superapp.ui.uniwidgets.WidgetObjects
import com.vk.superapp.ui.uniwidgets.dto.CounterUniWidget
import com.vk.superapp.ui.uniwidgets.dto.GridUniWidget
import com.vk.superapp.ui.uniwidgets.dto.InternalUniWidget
import com.vk.superapp.ui.uniwidgets.dto.PlaceholderUniWidget
import com.vk.superapp.ui.uniwidgets.dto.ScrollUniWidget
import com.vk.superapp.ui.uniwidgets.dto.TableUniWidget
import com.vk.superapp.ui.widgets.delivery.SuperAppWidgetDC
import com.vk.superapp.ui.widgets.greeting.SuperAppWidgetGreetingV2
import com.vk.superapp.ui.widgets.scroll.SuperAppWidgetInternalScroll
import com.vk.superapp.ui.widgets.taxi.SuperAppWidgetVKTaxi
import org.json.JSONObject
import java.util.Locale

/**
 * A widget of the super-app home screen.
 */
abstract class SuperAppWidget(
    open val ids: WidgetIds,
    open val type: String,
    open val trackCode: String,
    open var size: SuperAppWidgetSize,
    open var queueSettings: QueueSettings,
    open val settings: WidgetSettings
) : Parcelable {

    /**
     * The base keeps no enabled flag of its own, so each subclass decides where the state lives in
     * its copy.
     */
    abstract fun createCopy(isEnabled: Boolean): SuperAppWidget

    /**
     * A copy with [json] as its new payload.
     */
    abstract fun createCopyWithPayload(json: JSONObject, objects: WidgetObjects): SuperAppWidget?

    override fun describeContents(): Int = 0

    /**
     * parseSize uppercases with Locale.US so the match against BIG does not depend on the device
     * locale; "big", "Big" and "BIG" all give BIG. parse passes objects only to the universal_*
     * types. A missing "type" reads as an empty string and gives null.
     */
    companion object {
        /**
         * "size": "big" gives BIG; anything else, or no size, REGULAR.
         */
        fun parseSize(json: JSONObject): SuperAppWidgetSize =
            if (json.optString("size").uppercase(Locale.US) == SuperAppWidgetSize.BIG.name) SuperAppWidgetSize.BIG
            else SuperAppWidgetSize.REGULAR

        /**
         * Parses one widget object of the widgets list by its "type", with [objects] (the
         * response's "objects") for what it refers to. Null for an unknown type or a widget its
         * type's parse rejects.
         */
        fun parse(json: JSONObject, objects: WidgetObjects): SuperAppWidget? = when (json.optString("type")) {
            "ads_promote" -> SuperAppWidgetAdsPromote.parse(json)
            "assistant" -> SuperAppWidgetAssistant.parse(json)
            "birthdays" -> SuperAppWidgetBday.parse(json)
            "covid_dynamic" -> SuperAppWidgetCoronaDynamic.parse(json)
            "coupon" -> SuperAppWidgetCoupon.parse(json)
            "exchange_rates" -> SuperAppWidgetExchange.parse(json)
            "informer" -> SuperAppWidgetInformer.parse(json)
            "menu" -> SuperAppWidgetMenu.parse(json)
            "miniapps" -> SuperAppWidgetMiniapps.parse(json)
            "promo" -> SuperAppWidgetPromo.parse(json)
            "sport" -> SuperAppWidgetSports.parse(json)
            "vkpay" -> SuperAppWidgetVkPay.parse(json)
            "delivery_club" -> SuperAppWidgetDC.parse(json)
            "greeting_v2" -> SuperAppWidgetGreetingV2.parse(json)
            "internal_scroll" -> SuperAppWidgetInternalScroll.parse(json)
            "vk_taxi" -> SuperAppWidgetVKTaxi.parse(json)
            "universal_counter" -> CounterUniWidget.parse(json, objects)
            "universal_grid" -> GridUniWidget.parse(json, objects)
            "universal_internal" -> InternalUniWidget.parse(json, objects)
            "universal_placeholder" -> PlaceholderUniWidget.parse(json, objects)
            "universal_scroll" -> ScrollUniWidget.parse(json, objects)
            "universal_table" -> TableUniWidget.parse(json, objects)
            else -> null
        }
    }
}
