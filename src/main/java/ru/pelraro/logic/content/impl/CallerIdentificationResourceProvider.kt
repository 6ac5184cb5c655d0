/*
 * Only keeps the Application it is given, as a read-only property.
 */
package ru.pelraro.logic.content.impl

import android.app.Application

class CallerIdentificationResourceProvider(val application: Application)
