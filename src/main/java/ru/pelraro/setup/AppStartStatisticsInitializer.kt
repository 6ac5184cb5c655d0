/*
 * Before the application is created, binds a CallerIdent from the app and registers an
 * AppStartStatisticSender built on it as a lifecycle listener; the cast requires app to be a
 * MailApplication.
 */
package ru.pelraro.setup

import android.app.Application
import ru.pelraro.MailApplication
import ru.pelraro.ident.CallerIdent
import ru.pelraro.march.pechkin.ModuleScope
import ru.pelraro.march.pechkin.Binding
import ru.pelraro.util.analytics.AppStartStatisticSender

internal class AppStartStatisticsInitializer(private val callerIdent: Binding<CallerIdent>) : ModuleScope(),
    ModuleInitializer {

    override fun onBeforeCreate(app: Application) {
        val sender = AppStartStatisticSender(callerIdent.bind(app))
        (app as MailApplication).lifecycleHandler.addListener(sender)
    }
}
