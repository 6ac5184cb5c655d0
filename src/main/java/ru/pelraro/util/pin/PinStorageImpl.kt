package ru.pelraro.util.pin

import android.app.Application
import android.content.Context

/**
 * The app's PIN, kept in the app's preferences ("pin"); none is set until the user sets one.
 */
class PinStorageImpl(val application: Application) {
    private val preferences = application.getSharedPreferences("pin", Context.MODE_PRIVATE)

    fun isPinSet(): Boolean = preferences.contains(KEY_PIN)

    fun setPin(pin: String?) {
        preferences.edit().apply { if (pin == null) remove(KEY_PIN) else putString(KEY_PIN, pin) }.apply()
    }

    fun matches(pin: String): Boolean = preferences.getString(KEY_PIN, null) == pin

    private companion object {
        const val KEY_PIN = "pin"
    }
}
