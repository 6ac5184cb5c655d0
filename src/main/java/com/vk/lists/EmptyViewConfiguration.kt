package com.vk.lists

/** What a paginated view says when it has nothing to show (no items, or an error). */
open class EmptyViewConfiguration {
    open fun getErrorMessage(): CharSequence? = null
}
