package com.vk.superapp.ui.uniwidgets.constructor

import android.view.View
import android.widget.ImageView

/**
 * A built widget: its root, its header and the header's action button (null without a header).
 */
data class WidgetView(val rootView: View, val headerView: View, val actionView: ImageView?)
