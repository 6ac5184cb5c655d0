package com.vk.superapp.bridges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.ui.image.SimpleImageController
import io.reactivex.rxjava3.core.Single

/**
 * How the SDK gets image views and pictures from the app.
 */
interface SuperappImageBridge {
    val factory: Factory

    /** Pictures as bitmaps; by default read from their URL. */
    val loader: Loader
        get() = Loader { url ->
            SuperappApiCore.loadFromUrl(checkNotNull(url) { "No image url" }).singleOrError()
                .map { checkNotNull(BitmapFactory.decodeByteArray(it, 0, it.size)) { "Not an image: $url" } }
        }

    fun interface Factory {
        fun create(context: Context): VKImageController<View>
    }

    fun interface Loader {
        fun loadBitmap(url: String?): Single<Bitmap>
    }
}

var superappImage: SuperappImageBridge = object : SuperappImageBridge {
    override val factory = SuperappImageBridge.Factory { SimpleImageController(it) }
}

/** The same as [superappImage], for callers that use the getter form. */
@JvmName("requireSuperappImage")
fun getSuperappImage(): SuperappImageBridge = superappImage
