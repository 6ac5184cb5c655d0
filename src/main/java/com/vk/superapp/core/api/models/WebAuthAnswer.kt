/*
 * The token and optional secret from a web-auth reply.
 */
package com.vk.superapp.core.api.models

data class WebAuthAnswer(val accessToken: String, val secret: String?)
