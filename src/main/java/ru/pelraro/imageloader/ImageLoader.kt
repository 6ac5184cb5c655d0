package ru.pelraro.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images by URL into targets, through Glide.
 */
class ImageLoader {
    fun loadImage(url: String, target: AvatarImageTarget, options: RequestOptions, context: Context, listener: RequestListener<Drawable>?) {
        Glide.with(context).load(url).apply(options).listener(listener).into(target)
    }
}
