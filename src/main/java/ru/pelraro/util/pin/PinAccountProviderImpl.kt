/*
 * Holds a MailContentManager as a public property and declares nothing else.
 */
package ru.pelraro.util.pin

import ru.pelraro.logic.content.MailContentManager

class PinAccountProviderImpl(val dataManager: MailContentManager)
