package ru.pelraro.auth

/** An account to sign in by OAuth: its name (the login) and its account type. */
class OAuthAccount(val name: String, val type: String)
