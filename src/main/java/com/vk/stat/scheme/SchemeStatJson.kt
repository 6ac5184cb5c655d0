/*
 * Holds one shared Gson, built by GsonCreator when the object is first used, for reading and
 * writing stat JSON. The list form of toJsonArray merges separately encoded events into one JSON
 * array string.
 */
package com.vk.stat.scheme

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.util.ArrayList

object SchemeStatJson {
    private val gson: Gson = GsonCreator.create()

    /**
     * Passes the input straight to Gson, so malformed JSON throws from Gson and is not caught
     * here.
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T {
        return gson.fromJson(json, classOfT)
    }

    /**
     * Parses each string on its own: an object is appended, an array's elements are appended one
     * by one, and anything else is logged and skipped. For example, {"a":1} and [{"b":2},{"c":3}]
     * give [{"a":1},{"b":2},{"c":3}], and an empty list gives []. Malformed text throws from
     * parseString and stops the whole call.
     */
    fun toJsonArray(jsonEvents: ArrayList<String>): String {
        // Тип JsonArray - массив в массиве не будет, все события будут в первом уровне массива
        val array = JsonArray()
        for (jsonEvent in jsonEvents) {
            val element = JsonParser.parseString(jsonEvent)
            if (element.isJsonObject) {
                array.add(element.asJsonObject)
            } else if (element.isJsonArray) {
                array.addAll(element.asJsonArray)
            } else {
                Log.w("Stat", "Can't parse event:$jsonEvent", IllegalArgumentException("Can't parse event"))
            }
        }
        return gson.toJson(array)
    }

    /**
     * Serializes any value with the same Gson, so the output is a JSON array only when value
     * itself serializes to one.
     */
    fun <T> toJsonArray(value: T): String {
        return gson.toJson(value)
    }
}
