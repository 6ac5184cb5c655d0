/*
 * Holds the caller-identification repository and settings, and reports itself enabled exactly when
 * its configuration says so.
 */
package ru.pelraro.callerid

import ru.pelraro.config.Configuration
import ru.pelraro.ident.CallerIdent

class CallerIdentificationInteractor(
    val repository: CallerIdentificationRepository,
    val settings: CallerIdentificationSettings,
    private val config: Configuration.CallerIdentificationConfig
) : CallerIdent {
    override fun isEnabled() = config.isEnabled()
}
