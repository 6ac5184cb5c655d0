/*
 * Shows an image in an ImageView from a URL, a resource or a drawable; each new load drops any
 * download still running, so a late result of an earlier load cannot replace the newer image.
 */
package com.vk.superapp.ui.image

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.api.core.SuperappApiCore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * An ImageView that shows the placeholder, then the picture read from the URL (any scheme that
 * java.net.URL opens), tinted when the params ask for it.
 */
class SimpleImageController(context: Context) : VKImageController<android.view.View> {

    override val view = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private var loading: Disposable? = null

    override fun load(url: String?, params: VKImageController.ImageParams) {
        // The placeholder shows while loading and stays if the download or the decoding fails; a
        // null from decodeByteArray ends in the error branch, since an RxJava map may not return
        // null.
        show(params.placeholderDrawable, params)
        if (url.isNullOrEmpty()) return
        loading = SuperappApiCore.loadFromUrl(url)
            .map { BitmapFactory.decodeByteArray(it, 0, it.size) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setImageBitmap(it) }, { /* the placeholder stays */ })
    }

    override fun load(resId: Int, params: VKImageController.ImageParams) {
        loading?.dispose()
        view.setImageResource(resId)
        tint(params)
    }

    override fun load(drawable: Drawable?, params: VKImageController.ImageParams) = show(drawable, params)

    private fun show(drawable: Drawable?, params: VKImageController.ImageParams) {
        loading?.dispose()
        view.setImageDrawable(drawable)
        tint(params)
    }

    private fun tint(params: VKImageController.ImageParams) {
        // The filter stays on the view, so a bitmap set later by the download is tinted too;
        // without a tint colour any older filter is cleared.
        params.tintColor?.let { view.setColorFilter(it) } ?: view.clearColorFilter()
    }
}
