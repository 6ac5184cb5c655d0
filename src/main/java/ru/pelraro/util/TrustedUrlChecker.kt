package ru.pelraro.util

import android.content.Context
import android.net.Uri

/**
 * Tells which https URLs belong to the service's own hosts, the only ones sent credentials.
 */
class TrustedUrlChecker(context: Context?) {

    /** The trusted host the URL belongs to, or null. */
    fun findTrustedUrl(url: String): String? {
        val uri = Uri.parse(url)
        val host = uri.host ?: return null
        return TRUSTED_HOSTS.firstOrNull { uri.scheme == "https" && (host == it || host.endsWith(".$it")) }
    }

    private companion object {
        val TRUSTED_HOSTS = listOf("pelraro.ru")
    }
}
