package ru.pelraro.imageloader

/**
 * The app's image loaders.
 */
class ImageLoaderRepository
