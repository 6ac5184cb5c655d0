/*
 * Builds the caller-identification interactor once the application exists. The repository and
 * settings are passed in directly, but the configuration comes as a Binding that is called with
 * the Application inside onAfterCreate. Call getInteractor only after onAfterCreate has run.
 */
package ru.pelraro.callerid.di

import android.app.Application
import ru.pelraro.analytics.CallerIdentificationAnalyticsImpl
import ru.pelraro.callerid.CallerIdentificationInteractor
import ru.pelraro.callerid.CallerIdentificationRepository
import ru.pelraro.callerid.CallerIdentificationSettings
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.impl.CallerIdentificationResourceProvider
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.util.push.CallerIdentNotificationManagerImpl

class CallerIdentificationComponentImpl(
    private val repository: CallerIdentificationRepository,
    val analytics: Binding<CallerIdentificationAnalyticsImpl>,
    val resourceProvider: Binding<CallerIdentificationResourceProvider>,
    val notificationManager: Binding<CallerIdentNotificationManagerImpl>,
    private val config: Binding<Configuration.CallerIdentificationConfig>,
    private val settings: CallerIdentificationSettings
) : ModuleScope(), CallerIdentificationComponent {
    /**
     * Because this is lateinit, reading it before onAfterCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interactor: CallerIdentificationInteractor

    override fun onAfterCreate(app: Application) {
        // The config binding is called with the application here, so the configuration is read at
        // creation time, not at construction.
        interactor = CallerIdentificationInteractor(repository, settings, config(app))
    }

    override fun getInteractor() = interactor
}
