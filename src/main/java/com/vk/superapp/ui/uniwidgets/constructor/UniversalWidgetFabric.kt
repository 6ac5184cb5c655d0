package com.vk.superapp.ui.uniwidgets.constructor

import com.vk.superapp.ui.uniwidgets.config.SuperappWidgetColors
import com.vk.superapp.ui.uniwidgets.dto.CounterUniWidget
import com.vk.superapp.ui.uniwidgets.dto.GridUniWidget
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/**
 * Picks the view builder of a universal widget.
 */
object UniversalWidgetFabric {

    /**
     * The colours of the host screen, whether the header chevron is a 44dp touch target, and
     * whether it shows at all.
     */
    class UiParams(
        val widgetColors: SuperappWidgetColors,
        val isWidgetActionEnabled: Boolean,
        val showHeaderButton: Boolean
    )

    /**
     * Null for a widget type that has no view builder.
     */
    fun createConstructor(
        widget: UniversalWidget,
        uiParams: UiParams,
        clickListener: SuperAppClickListener
    ): UniWidgetConstructor<*>? = when (widget) {
        is CounterUniWidget -> CounterUniConstructor(uiParams, clickListener, widget)
        is GridUniWidget -> GridUniConstructor(uiParams, clickListener, widget)
        else -> null
    }
}
