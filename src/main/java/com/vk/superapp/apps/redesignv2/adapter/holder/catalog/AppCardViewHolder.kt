/*
 * Binds a catalog card section: a large background image, an optional title and subtitle, and an
 * optional panel showing the card's app. Each text colour goes through resolveTextColor, which
 * falls back to the theme's primary text colour. Tapping the click-bounds view opens the card's
 * app with the section's track code. Bottom padding is removed when a footer follows the card.
 */
package com.vk.superapp.apps.redesignv2.adapter.holder.catalog

import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vk.core.drawable.squircle.SquircleColorDrawable
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisibleOrGone
import com.vk.core.extensions.updatePadding
import com.vk.core.extensions.view
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.apps.R
import com.vk.superapp.apps.redesignv2.Utils
import com.vk.superapp.apps.redesignv2.adapter.catalog.CatalogItem
import com.vk.superapp.apps.redesignv2.adapter.holder.createImageController
import com.vk.superapp.apps.redesignv2.mvp.AppClickListener

class AppCardViewHolder(container: ViewGroup, appClickListener: AppClickListener) :
    VKAppsCatalogSectionViewHolder<CatalogItem.Section.Card>(
        R.layout.vk_item_apps_catalog_card,
        container
    ) {

    private val backgroundImage = createImageController(R.id.app_card_background)

    private val title = view<TextView>(R.id.app_card_title)
    private val subtitle = view<TextView>(R.id.app_card_subtitle)

    private val panelBackground = view<View>(R.id.app_card_panel_background)
    private val appIcon = createImageController(R.id.app_card_app_icon)
    private val appTitle = view<TextView>(R.id.app_card_app_title)
    private val appSubtitle = view<TextView>(R.id.app_card_app_subtitle)
    private val chevron = view<ImageView>(R.id.app_card_chevron)

    /**
     * Only the click-bounds view is made clickable. It reads the bound item at tap time, so it
     * opens whichever card was bound last.
     */
    init {
        view<View>(R.id.app_card_click_bounds).setOnClickListenerWithLock {
            appClickListener.openApp(
                item.card.app,
                item.trackCode
            )
        }
    }

    /**
     * A null colour list maps straight to the theme's primary text colour. Otherwise the list is
     * resolved for the current theme, with primary text as the fallback.
     */
    private fun resolveTextColor(colors: List<Int>?): Int {
        return if (colors != null) {
            Utils.getColorByThemeOrDefault(
                colors,
                VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_text_primary)
            )
        } else {
            VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_text_primary)
        }
    }

    override fun onBind(item: CatalogItem.Section.Card) {
        // When a footer follows, it sits directly under the card, so the bottom padding is 0.
        // Otherwise the padding is 16dp.
        itemView.updatePadding(
            bottom = if (item.hasFooter) 0 else footerPadding
        )
        val card = this.item.card
        // The image size is chosen from the view's current width, which Android reports as 0
        // before the first layout pass.
        backgroundImage.load(
            url = card.backgroundImage.getImageByWidth(backgroundImage.view.width)?.url,
            params = VKImageController.ImageParams(
                cornerRadiusPx = 12,
                scaleType = VKImageController.ScaleType.CENTER_CROP,
                placeholder = GradientDrawable().apply {
                    // While loading, the background shows the card's backgroundColor, or the
                    // theme's placeholder colour, rounded to 11dp. The loaded image itself uses
                    // 12px corners.
                    setColor(
                        Utils.getColorByThemeOrDefault(
                            card.backgroundColor,
                            VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_content_placeholder_icon)
                        )
                    )
                    cornerRadius = Screen.dp(11).toFloat()
                }
            )
        )
        // Text and colour are set even when title is null, and the visibility call then hides the
        // view. The subtitle below follows the same pattern.
        title.text = card.title?.title
        title.setTextColor(resolveTextColor(card.title?.colors))
        title.setVisibleOrGone(card.title != null)
        subtitle.text = card.subtitle?.title
        subtitle.setTextColor(resolveTextColor(card.subtitle?.colors))
        subtitle.setVisibleOrGone(card.subtitle != null)

        // The panel views are only updated when the card has a panel.
        card.panel?.let { panel ->
            panelBackground.background = GradientDrawable().apply {
                setColor(
                    Utils.getColorByThemeOrDefault(
                        panel.backgroundColor,
                        itemView.context.getColorCompat(R.color.vk_black_alpha20)
                    )
                )
                cornerRadius = Screen.dp(11).toFloat()
            }
            // The app icon is always requested at width 278 and shown center-cropped inside a 4.9
            // squircle placeholder.
            appIcon.load(
                url = card.app.app.getImageUrlByWidth(278),
                params = VKImageController.ImageParams(
                    cornerRadius = 4.9,
                    scaleType = VKImageController.ScaleType.CENTER_CROP,
                    placeholder = SquircleColorDrawable(
                        cornerPercent = 4.9,
                        color = VkThemeHelperBase.resolveColor(itemView.context, R.attr.vk_content_placeholder_icon)
                    )
                )
            )
            appTitle.text = panel.title.title
            appTitle.setTextColor(resolveTextColor(panel.title.colors))
            appSubtitle.text = panel.subtitle.title
            appSubtitle.setTextColor(resolveTextColor(panel.subtitle.colors))
            // SRC_IN keeps the chevron's shape and replaces its colour with panel.arrowColor, or
            // 35% black when that gives no colour.
            chevron.setColorFilter(
                Utils.getColorByThemeOrDefault(
                    panel.arrowColor,
                    itemView.context.getColorCompat(R.color.vk_black_alpha35)
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    private companion object {
        private val footerPadding = Screen.dp(16)
    }
}
