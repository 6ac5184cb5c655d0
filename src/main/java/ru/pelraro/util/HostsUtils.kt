/*
 * Exposes the build's dynamic-hosts setting to Java as a static method.
 */
package ru.pelraro.util

import ru.pelraro.mailapp.BuildSettings

object HostsUtils {
    @JvmStatic
    fun isDynamicHostsEnabled() = BuildSettings.DYNAMIC_HOSTS_ENABLED
}
