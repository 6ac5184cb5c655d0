package com.vk.superapp.core.api

/**
 * One API method call: name, arguments, version and how the access token is chosen.
 */
class SuperMethodCall private constructor(builder: Builder) {
    val method = builder.method
    val args: Map<String, String> = builder.args
    val version = builder.version
    val accessToken = builder.accessToken
    val host = builder.host
    val forceRemoveAccessToken = builder.forceRemoveAccessToken

    class Builder {
        internal var method = ""
        internal var args: Map<String, String> = emptyMap()
        internal var version = ""
        internal var accessToken: String? = null
        internal var host: String? = null
        internal var forceRemoveAccessToken = false

        fun method(method: String) = apply { this.method = method }
        fun args(args: Map<String, String>) = apply { this.args = args }
        fun version(version: String) = apply { this.version = version }
        /** A token that replaces the session's one for this call; null keeps the session's. */
        fun overrideAuth(accessToken: String?) = apply { this.accessToken = accessToken }
        /** Sends the call with no access token at all. */
        fun forceRemoveAccessToken(force: Boolean) = apply { forceRemoveAccessToken = force }
        /** Sends the call to [host] instead of the config's API host; null keeps that. */
        fun host(host: String?) = apply { this.host = host }
        fun build() = SuperMethodCall(this)
    }
}
