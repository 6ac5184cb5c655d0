package com.vk.auth.api.models

/** A signed-in VK user: the access token, its secret and the user id. */
data class AuthResult(val accessToken: String, val secret: String?, val uid: Int)
