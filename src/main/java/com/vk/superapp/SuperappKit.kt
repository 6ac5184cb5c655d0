package com.vk.superapp

import android.app.Application
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.SuperappAnalyticsBridge
import com.vk.superapp.bridges.superappAnalytics

/** Starts the superapp and VK ID SDKs with the app's [SuperappKitConfig]. */
object SuperappKit {
    /**
     * The SDK's API then runs on the auth model's manager. [analytics] is the app's analytics
     * bridge: the SDK reports through it, and starts it unless the config says otherwise.
     */
    @JvmStatic
    @JvmOverloads
    fun init(config: SuperappKitConfig, analytics: SuperappAnalyticsBridge? = null) {
        SuperappApiCore.init(config.superappConfig)
        VkClientAuthLib.init(config.authConfig)
        analytics ?: return
        superappAnalytics = analytics
        with(config.analyticsConfig) {
            if (!disableAnalytics && shouldInitMyTracker) analytics.initialize(config.authConfig.appContext as Application)
        }
    }
}
