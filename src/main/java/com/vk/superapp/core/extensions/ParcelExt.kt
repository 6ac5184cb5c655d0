/*
 * Booleans go into a parcel as 1 or 0; any non-zero reads as true.
 */
package com.vk.superapp.core.extensions

import android.os.Parcel

fun Parcel.writeBooleanCompat(value: Boolean) = writeInt(if (value) 1 else 0)

fun Parcel.readBooleanCompat(): Boolean = readInt() != 0
