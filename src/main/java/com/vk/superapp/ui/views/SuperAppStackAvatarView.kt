/*
 * Lays out round avatars in a row, each overlapping the one before, then a "+N" label when the
 * count exceeds the avatars given. show rebuilds the row on every call and reads the current
 * stroke colour, so setStrokeColor must come before show to take effect.
 */
package com.vk.superapp.ui.views

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.ui.uniwidgets.UniWidgetKit

/**
 * Round avatars overlapping in a row, then "+N" for the rest of the count.
 */
class SuperAppStackAvatarView(context: Context) : LinearLayout(context) {

    /**
     * When set, earlier avatars are drawn over later ones.
     */
    var reverseDrawingOrder = false
        set(value) {
            field = value
            // Without this flag the view ignores getChildDrawingOrder. With it set, drawing
            // position 0 draws the last child, so earlier avatars end up on top.
            isChildrenDrawingOrderEnabled = value
        }

    private var strokeColor = 0

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun show(avatars: List<Pair<String, WebAction?>>, count: Int, clickListener: ((Int, WebAction?) -> Unit)?) {
        removeAllViews()
        val size = Screen.dp(UniWidgetKit.superappWidgetShapes.avatarIcon.width)
        avatars.forEachIndexed { position, (url, action) ->
            val controller = superappImage.factory.create(context)
            controller.load(url, VKImageController.ImageParams(isRound = true, strokeColor = strokeColor, strokeWidth = Screen.dpFloat(2)))
            // The first avatar has no margin; each later one starts a third of size early, for
            // example -10px for a 30px avatar.
            addView(controller.view, LayoutParams(size, size).apply { if (position > 0) marginStart = -size / 3 })
            // The callback gets the avatar's index and its action; with no listener, no click
            // handler is set.
            clickListener?.let { listener -> controller.view.setOnClickListener { listener(position, action) } }
        }
        // A count of 7 with 3 avatars shows "+4"; a count not above the number of avatars adds
        // nothing.
        if (count > avatars.size) addView(TextView(context).apply { text = "+${count - avatars.size}" })
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        if (reverseDrawingOrder) childCount - 1 - drawingPosition else drawingPosition
}
