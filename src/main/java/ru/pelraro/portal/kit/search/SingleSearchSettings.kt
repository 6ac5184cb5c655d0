/*
 * Keeps a Context as a read-only property; it declares no methods.
 */
package ru.pelraro.portal.kit.search

import android.content.Context

class SingleSearchSettings(val context: Context)
