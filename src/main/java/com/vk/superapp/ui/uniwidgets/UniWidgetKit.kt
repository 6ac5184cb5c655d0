package com.vk.superapp.ui.uniwidgets

import com.vk.superapp.ui.uniwidgets.config.SuperappTextStylesBridge
import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetColors
import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetShapes

/**
 * The look of universal widgets; the app may replace any part.
 */
object UniWidgetKit {
    var superappWidgetShapes: SuperappWidgetShapes = SuperappWidgetShapes.Builder().build()
    var superappWidgetColors = SuperappWidgetColors()
    var superappWidgetStyles = SuperappTextStylesBridge()
}
