/*
 * Wraps an Android Context, exposed as a read-only property.
 */
package ru.pelraro.portalapp.host.bindings

import android.content.Context

class PortalStorageBindings(val context: Context)
