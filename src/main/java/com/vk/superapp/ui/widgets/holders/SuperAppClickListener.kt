package com.vk.superapp.ui.widgets.holders

import android.content.Context
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.uniwidgets.dto.UniversalWidget

/**
 * Told of taps on universal widgets and their parts.
 */
interface SuperAppClickListener {

    fun onUniWidgetClick(context: Context, widget: UniversalWidget, info: UniWidgetInteractionInfo, action: WebAction?)

    /**
     * Which widget, which part of it and, for items, which position was tapped.
     */
    data class UniWidgetInteractionInfo(
        val widget: UniversalWidget,
        val elementUiType: SchemeStat.TypeUniversalWidget.ElementUiType,
        val position: Int = -1
    )
}
