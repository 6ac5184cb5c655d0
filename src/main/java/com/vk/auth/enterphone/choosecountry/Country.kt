package com.vk.auth.enterphone.choosecountry

import com.vk.core.serialize.Serializer

/** A country of a phone number: its calling code (without "+"), ISO code and name. */
data class Country(val phoneCode: String, val isoCode: String, val name: String) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        s.writeString(phoneCode)
        s.writeString(isoCode)
        s.writeString(name)
    }

    companion object {
        val DEFAULT = Country("7", "RU", "Russia")

        @JvmField
        val CREATOR = Serializer.creator { Country(it.readString()!!, it.readString()!!, it.readString()!!) }
    }
}
