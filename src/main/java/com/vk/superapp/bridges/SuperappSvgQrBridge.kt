package com.vk.superapp.bridges

import android.graphics.drawable.Drawable
import io.reactivex.rxjava3.core.Observable

/**
 * Renders SVG images for the SDK; the app sets it.
 */
interface SuperappSvgQrBridge {
    fun loadSvg(url: String, width: Int, height: Int): Observable<Drawable>
}

lateinit var superappSvgQrBridge: SuperappSvgQrBridge
