/*
 * Copies a collection into a new ArrayList, or maps an empty list to null.
 */
package com.vk.core.extensions

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }
