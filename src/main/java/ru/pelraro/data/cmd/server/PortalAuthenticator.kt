/*
 * Holds the MailApplication it is given and declares no behaviour.
 */
package ru.pelraro.data.cmd.server

import ru.pelraro.MailApplication

class PortalAuthenticator(val application: MailApplication)
