/*
 * Only keeps the image loader repository and Application it is given.
 */
package ru.pelraro.logic.content.impl

import android.app.Application
import ru.pelraro.imageloader.ImageLoaderRepository

class CallsImageLoaderImpl(val imageLoaderRepository: ImageLoaderRepository, val application: Application)
