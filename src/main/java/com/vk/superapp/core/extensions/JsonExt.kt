package com.vk.superapp.core.extensions

import org.json.JSONArray

/**
 * Null for a null array or one holding anything but numbers.
 */
fun parseFloatList(array: JSONArray?): List<Float>? =
    array?.let { List(it.length()) { i -> (it.opt(i) as? Number ?: return null).toFloat() } }

fun JSONArray.parseIntList(): List<Int>? = parseFloatList(this)?.map { it.toInt() }
