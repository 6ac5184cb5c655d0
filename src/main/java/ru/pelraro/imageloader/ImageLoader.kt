package ru.pelraro.imageloader

import android.app.Activity
import android.content.Context
import android.widget.ImageView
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

    /** Starts loading an image by URL; [Request.into] puts it into a view. */
    fun load(url: String?): Request = Request(url)

    class Request(private val url: String?) {
        fun into(view: ImageView, options: Any?, activity: Activity, listener: Any?) {
            Glide.with(activity).load(url).into(view)
        }
    }
}
