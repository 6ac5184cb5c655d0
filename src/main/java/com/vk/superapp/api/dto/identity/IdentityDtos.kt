/*
 * Parses the user's identity card: phones, emails and addresses, each with an id and a label, plus
 * a city record. WebIdentityCardData.parse reads the three arrays through one helper that turns
 * each element object into its type, and every record parses its nested "label" through
 * WebIdentityLabel.parse.
 */
package com.vk.superapp.api.dto.identity

import org.json.JSONObject

/** A label of an identity record: a known one (id > 0) or the user's own name. */
data class WebIdentityLabel(val id: Int, val name: String) {
    companion object {
        /**
         * A missing "id" gives 0, while "name" is required and throws when absent.
         */
        fun parse(json: JSONObject) = WebIdentityLabel(json.optInt("id"), json.getString("name"))
    }
}

data class WebIdentityPhone(val id: Int, val label: WebIdentityLabel, val phoneNumber: String) {
    companion object {
        fun parse(json: JSONObject) = WebIdentityPhone(json.getInt("id"), WebIdentityLabel.parse(json.getJSONObject("label")), json.getString("phone"))
    }
}

data class WebIdentityEmail(val id: Int, val label: WebIdentityLabel, val email: String) {
    companion object {
        fun parse(json: JSONObject) = WebIdentityEmail(json.getInt("id"), WebIdentityLabel.parse(json.getJSONObject("label")), json.getString("email"))
    }
}

data class WebIdentityAddress(
    val id: Int,
    val label: WebIdentityLabel,
    val specifiedAddress: String,
    val countryId: Int,
    val cityId: Int,
    val postalCode: String
) {
    companion object {
        /**
         * Every field but "postal_code" is required; a missing postal code becomes "".
         */
        fun parse(json: JSONObject) = WebIdentityAddress(
            json.getInt("id"),
            WebIdentityLabel.parse(json.getJSONObject("label")),
            json.getString("specified_address"),
            json.getInt("country_id"),
            json.getInt("city_id"),
            json.optString("postal_code")
        )
    }
}

data class WebCity(val id: Int, val title: String) {
    companion object {
        fun parse(json: JSONObject) = WebCity(json.getInt("id"), json.getString("title"))
    }
}

/** The user's saved phones, emails and addresses. */
data class WebIdentityCardData(val phones: List<WebIdentityPhone>, val emails: List<WebIdentityEmail>, val addresses: List<WebIdentityAddress>) {
    companion object {
        fun parse(json: JSONObject) = WebIdentityCardData(
            json.list("phones", WebIdentityPhone::parse),
            json.list("emails", WebIdentityEmail::parse),
            json.list("addresses", WebIdentityAddress::parse)
        )

        /**
         * A missing array gives an empty list, so a card with only "phones" still parses; an
         * element that is not an object, or fails its own parse, throws for the whole card.
         */
        private fun <T> JSONObject.list(name: String, parse: (JSONObject) -> T): List<T> {
            val array = optJSONArray(name) ?: return emptyList()
            return List(array.length()) { parse(array.getJSONObject(it)) }
        }
    }
}
