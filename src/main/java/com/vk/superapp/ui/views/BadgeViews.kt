package com.vk.superapp.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vk.superapp.api.dto.menu.BadgeInfo

/** Shows the badge in its views: the counter, the dot, the promo text and the "new" mark. */
fun BadgeInfo?.applyToViews(counter: TextView?, dot: View?, badge: TextView?, newBadge: ImageView?) {
    val count = this?.counter ?: 0
    counter?.visibility = if (count > 0) View.VISIBLE else View.GONE
    counter?.text = count.toString()
    dot?.visibility = if (this?.hasDot == true) View.VISIBLE else View.GONE
    badge?.visibility = if (this?.promo.isNullOrBlank()) View.GONE else View.VISIBLE
    badge?.text = this?.promo
    newBadge?.visibility = if (this?.isNew == true) View.VISIBLE else View.GONE
}
