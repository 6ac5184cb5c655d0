package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import com.vk.core.ui.image.VKImageController
import com.vk.superapp.ui.image.SimpleImageController

/**
 * How the SDK gets image views from the app.
 */
interface SuperappImageBridge {
    val factory: Factory

    fun interface Factory {
        fun create(context: Context): VKImageController<View>
    }
}

var superappImage: SuperappImageBridge = object : SuperappImageBridge {
    override val factory = SuperappImageBridge.Factory { SimpleImageController(it) }
}
