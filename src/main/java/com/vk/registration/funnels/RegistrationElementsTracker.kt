package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat

/**
 * A field of a sign-up screen whose value the funnel reports.
 */
interface TrackingElement {
    val name: String

    enum class Registration : TrackingElement {
        CAPTCHA
    }
}

/**
 * The values of the fields reported in this funnel, so that a field is reported again only when
 * it changed.
 */
object RegistrationElementsTracker {
    private val reported = HashMap<TrackingElement, String>()

    fun reset() = reported.clear()

    internal fun isChanged(element: TrackingElement, value: String) = reported.put(element, value) != value
}

/**
 * The fields whose values changed since they were last reported, or null when none did.
 */
fun collectInfo(elements: List<Pair<TrackingElement, () -> String>>): ArrayList<SchemeStat.RegistrationFieldItem>? {
    val fields = ArrayList<SchemeStat.RegistrationFieldItem>()
    for ((element, value) in elements) {
        val current = value()
        if (RegistrationElementsTracker.isChanged(element, current)) {
            fields.add(SchemeStat.RegistrationFieldItem(element.name.lowercase(), current))
        }
    }
    return fields.takeIf { it.isNotEmpty() }
}
