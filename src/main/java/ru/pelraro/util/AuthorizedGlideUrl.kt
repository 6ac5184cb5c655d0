package ru.pelraro.util

import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl

/**
 * A URL loaded with the credential as a query parameter and cached under the URL without it.
 */
class AuthorizedGlideUrl(private val url: String, name: String, value: String) :
    GlideUrl(Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString()) {

    override fun getCacheKey(): String = url
}
