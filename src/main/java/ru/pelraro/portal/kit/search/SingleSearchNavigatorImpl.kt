/*
 * Keeps a Context as its only property and declares no methods.
 */
package ru.pelraro.portal.kit.search

import android.content.Context

class SingleSearchNavigatorImpl(val context: Context)
