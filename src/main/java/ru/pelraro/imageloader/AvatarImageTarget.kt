package ru.pelraro.imageloader

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/** An avatar's image view as a load target. */
class AvatarImageTarget(view: ImageView) : DrawableImageViewTarget(view)
