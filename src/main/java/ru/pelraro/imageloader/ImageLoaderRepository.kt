package ru.pelraro.imageloader

/**
 * The app's image loaders.
 */
class ImageLoaderRepository {
    private val imageLoader = ImageLoader()

    fun getImageLoader(): ImageLoader = imageLoader
}
