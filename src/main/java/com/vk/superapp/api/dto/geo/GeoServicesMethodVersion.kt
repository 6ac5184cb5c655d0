/*
 * Each geo service has its own version enum, so one can change alone; every enum now holds only
 * V1, whose value is "1".
 */
package com.vk.superapp.api.dto.geo

/** The method versions each geo service takes. */
object GeoServicesMethodVersion {
    enum class DirectGeoCodingVersion(val value: String) { V1("1") }
    enum class ReverseGeoCodingVersion(val value: String) { V1("1") }
    enum class DirectionsVersion(val value: String) { V1("1") }
    enum class ReachabilityMatrixVersion(val value: String) { V1("1") }
    enum class StaticMapVersion(val value: String) { V1("1") }
}
