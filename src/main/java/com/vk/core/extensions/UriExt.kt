package com.vk.core.extensions

import android.net.Uri

/** The same URI without the query parameters named in [names]; the others keep their order. */
fun Uri.removeListOfQueryParameters(names: List<String>): Uri {
    val builder = buildUpon().clearQuery()
    for (name in queryParameterNames) {
        if (name in names) continue
        getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    return builder.build()
}
