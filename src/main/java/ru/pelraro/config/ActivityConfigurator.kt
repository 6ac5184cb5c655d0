package ru.pelraro.config

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * What every screen of the app gets at its start: phones keep portrait, tablets (600dp and wider)
 * turn freely.
 */
class ActivityConfigurator {
    companion object {
        fun configure(activity: Activity) {
            val tablet = activity.resources.configuration.smallestScreenWidthDp >= 600
            activity.requestedOrientation = if (tablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
