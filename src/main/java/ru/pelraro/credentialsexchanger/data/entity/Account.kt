package ru.pelraro.credentialsexchanger.data.entity

import java.io.Serializable

/**
 * A mail account linked to the VK ID, as the account service lists it.
 */
class Account(
    val image: String,
    val authURL: String,
    val type: String,
    val login: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val authError: AuthError
) : Serializable {
    var authorized: Boolean = false
}
