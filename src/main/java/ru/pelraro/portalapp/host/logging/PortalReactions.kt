/*
 * Holds only the application given at construction and has no behaviour.
 */
package ru.pelraro.portalapp.host.logging

import ru.pelraro.MailApplication

class PortalReactions(val application: MailApplication)
