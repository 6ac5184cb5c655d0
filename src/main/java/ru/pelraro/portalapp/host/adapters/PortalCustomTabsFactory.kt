/*
 * Keeps the application passed to it and declares no methods.
 */
package ru.pelraro.portalapp.host.adapters

import ru.pelraro.MailApplication

class PortalCustomTabsFactory(val application: MailApplication)
