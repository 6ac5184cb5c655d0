package com.vk.core.serialize

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads and writes the fields of a [StreamParcelableAdapter] in order, over a Parcel.
 */
class Serializer(private val parcel: Parcel) {

    fun writeString(value: String?) = parcel.writeString(value)

    fun readString(): String? = parcel.readString()

    fun writeInt(value: Int) = parcel.writeInt(value)

    fun readInt(): Int = parcel.readInt()

    fun writeParcelable(value: Parcelable?) = parcel.writeParcelable(value, 0)

    @Suppress("DEPRECATION")
    fun <T : Parcelable> readParcelable(classLoader: ClassLoader?): T? = parcel.readParcelable(classLoader)

    fun writeParcelableList(list: List<Parcelable>) {
        parcel.writeInt(list.size)
        list.forEach(::writeParcelable)
    }

    fun <T : Parcelable> readParcelableList(classLoader: ClassLoader?): List<T> =
        List(parcel.readInt()) { readParcelable<T>(classLoader)!! }

    /** A Parcelable that writes its fields through [serializeTo]; its CREATOR reads them back in that order. */
    abstract class StreamParcelableAdapter : Parcelable {
        abstract fun serializeTo(s: Serializer)

        override fun writeToParcel(dest: Parcel, flags: Int) = serializeTo(Serializer(dest))

        override fun describeContents() = 0
    }

    interface Creator<T> : Parcelable.Creator<T> {
        fun createFromSerializer(s: Serializer): T

        override fun createFromParcel(source: Parcel): T = createFromSerializer(Serializer(source))
    }

    companion object {
        /** A CREATOR that builds the object with [read]. */
        inline fun <reified T> creator(crossinline read: (Serializer) -> T): Creator<T> = object : Creator<T> {
            override fun createFromSerializer(s: Serializer) = read(s)
            override fun newArray(size: Int) = arrayOfNulls<T>(size)
        }
    }
}
