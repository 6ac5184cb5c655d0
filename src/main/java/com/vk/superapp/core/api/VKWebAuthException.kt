package com.vk.superapp.core.api

/** The OAuth host refused a web-auth request. */
class VKWebAuthException(val error: String, val errorDescription: String) : Exception("$error: $errorDescription")
