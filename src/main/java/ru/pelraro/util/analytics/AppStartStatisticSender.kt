package ru.pelraro.util.analytics

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.ident.CallerIdent
import ru.pelraro.util.LifecycleHandler

/**
 * Reports each start of the app, with the state of caller identification.
 */
class AppStartStatisticSender(private val callerIdent: CallerIdent) : LifecycleHandler.Listener {
    override fun onAppForeground(activity: Activity) {
        MailAppDependencies.analytics(activity).onAppStart(callerIdent.isEnabled())
    }
}
