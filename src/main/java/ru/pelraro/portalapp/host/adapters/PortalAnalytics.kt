/*
 * Holds only the application it was built with.
 */
package ru.pelraro.portalapp.host.adapters

import ru.pelraro.MailApplication

class PortalAnalytics(val application: MailApplication)
