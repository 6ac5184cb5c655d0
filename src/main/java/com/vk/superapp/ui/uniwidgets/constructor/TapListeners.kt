/*
 * Routes a tap on a widget's root view to the click listener, with the view's context, the
 * interaction info's widget, the info itself and the action.
 */
package com.vk.superapp.ui.uniwidgets.constructor

import android.view.View
import com.vk.superapp.api.dto.widgets.actions.WebAction
import com.vk.superapp.ui.widgets.holders.SuperAppClickListener

/**
 * Reports taps on [rootView] to [listener] as [interactionInfo] with [action].
 */
internal fun setTapListeners(
    rootView: View,
    listener: SuperAppClickListener,
    interactionInfo: SuperAppClickListener.UniWidgetInteractionInfo,
    action: WebAction?
) = rootView.setOnClickListener {
    // setOnClickListener replaces any listener set on rootView before.
    listener.onUniWidgetClick(it.context, interactionInfo.widget, interactionInfo, action)
}
