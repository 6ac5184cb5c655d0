package com.vk.superapp.core.extensions

/** The items joined by [separator], e.g. ["a", "b"].join(",") = "a,b". */
fun Collection<String>.join(separator: String): String = joinToString(separator)
