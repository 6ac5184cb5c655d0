package ru.pelraro.logic.search

import android.content.Context

/**
 * The settings of the app's search.
 */
class SearchConfiguration private constructor() {
    companion object {
        private val INSTANCE = SearchConfiguration()

        @JvmStatic
        fun from(context: Context) = INSTANCE
    }
}
