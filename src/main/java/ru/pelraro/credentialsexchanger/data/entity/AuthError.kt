/*
 * Sign-in states of an account; AccountView shows the settings link for any value but NONE.
 */
package ru.pelraro.credentialsexchanger.data.entity

enum class AuthError { NONE, TWO_FA, UNKNOWN }
